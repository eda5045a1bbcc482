/*
 * Keeps static greenDAO state: init or initWithName records the context and file name, and the
 * first getDaoMaster or getDaoSession call opens the database through StudentDbHelper, then caches
 * one master and one session for later calls.
 */
package com.belnerel.db;

import android.content.Context;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

public class DbManager {
	private static final String DB_NAME="green-dao3.db";
	private static Context context;
	private static String dbName;
	private static com.belnerel.dao.StudentDaoMaster daoMaster;
	private static com.belnerel.dao.StudentDaoSession daoSession;

	public static void initLogging(){
		QueryBuilder.LOG_SQL = true;
		QueryBuilder.LOG_VALUES = true;
	}

	public static com.belnerel.dao.StudentDaoMaster getDaoMaster(){
		if (daoMaster == null){
			DatabaseOpenHelper helper = new StudentDbHelper(context,dbName);
			daoMaster = new com.belnerel.dao.StudentDaoMaster(helper.getEncryptedReadableDb("password"));
		}
		return daoMaster;
	}

	public static com.belnerel.dao.StudentDaoSession getDaoSession(){
		if (daoSession == null) {
			// getDaoMaster already checks for null, so this check only skips a call.
			if (daoMaster == null) {
				daoMaster = getDaoMaster();
			}
			daoSession = daoMaster.newSession();
		}
		return daoSession;
	}

	public static void init(Context context) {
		initWithName(context, DB_NAME);
	}

	/**
	 * Opens nothing; once a master is cached, a new name here no longer changes which file is
	 * used.
	 */
	public static void initWithName(Context context, String dbName) {
		if (context==null) {
			throw new IllegalArgumentException("context can't be null");
		}
		DbManager.context = context;
		DbManager.dbName = dbName;
	}
}
