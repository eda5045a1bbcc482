/*
 * Stand-in for the old Android support library's Fragment (not served by Maven Central). Glide 3.7.0's
 * Glide.with(...) overloads name it, so javac needs the class; the app never passes one, so it has no members.
 */
package android.support.v4.app;

public class Fragment {
}
