/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.Cursor (net.zetetic:android-database-sqlcipher), whose
 * native library cannot load on this host. The cursors come from Android's own SQLite: nothing is encrypted.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
