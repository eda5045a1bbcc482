/*
 * Stand-in for the old Android support library's FragmentActivity (not served by Maven Central). Glide 3.7.0's
 * Glide.with(...) overloads name it, so javac needs the class; the app's screens are androidx activities, so
 * Glide treats them as plain Activities and this class has no members.
 */
package android.support.v4.app;

/**
 * This extends Object, while the support library's FragmentActivity is a subclass of Activity.
 */
public class FragmentActivity {
}
