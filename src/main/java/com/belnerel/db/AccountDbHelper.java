/*
 * Opens the SQLite file for the account table at schema version 3, creating the table when the
 * file is first made.
 */
package com.belnerel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountDbHelper extends SQLiteOpenHelper {
    public AccountDbHelper(Context pContext) {
        super(pContext, "kestrel2.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + AccountDao.TABLE_NAME +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "phone VARCHAR(20)," +
                "name VARCHAR(20)," +
                "time INTEGER(100)," +
                "passWd VARCHAR(100)" +
                ")");
    }

    /**
     * Empty, so upgrading from an older version keeps existing tables and rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
