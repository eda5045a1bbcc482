/*
 * Stores, lists and deletes accounts in the account table via AccountDbHelper, opening a writable
 * database in each method and closing it before returning. saveAccount updates the row matching
 * both phone and password if one exists, else inserts a new row.
 */
package com.belnerel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountDao {
    public static final String TABLE_NAME = "account";
    private final AccountDbHelper dbHelper;
    /**
     * Carry the row saveAccount matched from its lookup to its write; reset at the start of each
     * save.
     */
    private String storedPhone;
    private String storedPassWd;

    public AccountDao(Context pContext) {
        dbHelper = new AccountDbHelper(pContext);
    }

    public int deleteByPhone(String phone) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row with this phone, whatever its password, and returns how many; a null
        // phone becomes the text null here.
        int delete = db.delete(TABLE_NAME, "phone=?", new String[]{"" + phone});
        db.close();
        return delete;
    }

    public void saveAccount(Account pAccount) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Forget the match from an earlier call so a new account is inserted, not written over the old row
        storedPhone = null;
        storedPassWd = null;
        Cursor query = db.query(TABLE_NAME, new String[]{"phone", "passWd"}, "phone= ? and passWd=?", new String
                []{pAccount.getPhone(), pAccount.getPassWd()}, null, null, null);
        // With several matching rows the last wins, yet the update below still rewrites all rows
        // having that phone and password.
        while (query.moveToNext()) {
            storedPhone = query.getString(query.getColumnIndex("phone"));
            storedPassWd = query.getString(query.getColumnIndex("passWd"));
        }
        query.close();
        ContentValues cv = new ContentValues();
        cv.put("phone", pAccount.getPhone());
        cv.put("name", pAccount.getName());
        cv.put("time", pAccount.getTime());
        cv.put("passWd", pAccount.getPassWd());

        // Example: saving phone 555 with passWd ab twice inserts one row, then the second call
        // rewrites that row's name and time.
        if (!TextUtils.isEmpty(storedPhone)) {
            db.update(TABLE_NAME, cv, "phone=? and passWd=?", new String[]{storedPhone, storedPassWd});
        } else {
            db.insert(TABLE_NAME, null, cv);
        }
        db.close();
    }

    // 获取用户列表
    public List<Account> getAllAccounts() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor query = db.query(TABLE_NAME, null, null, null, null, null, null);
        List<Account> list = new ArrayList<Account>();
        while (query.moveToNext()) {
            Account account = new Account();
            account.setPhone(query.getString(query.getColumnIndex("phone")));
            account.setName(query.getString(query.getColumnIndex("name")));
            account.setPassWd(query.getString(query.getColumnIndex("passWd")));
            account.setTime(query.getLong(query.getColumnIndex("time")));
            list.add(account);
        }
        db.close();
        query.close();
        return list;
    }
}
