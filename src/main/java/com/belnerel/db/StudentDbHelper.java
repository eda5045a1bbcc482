/*
 * greenDAO open helper with a custom upgrade step.
 */
package com.belnerel.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

public class StudentDbHelper extends com.belnerel.dao.StudentDaoMaster.VersionOpenHelper {
	public StudentDbHelper(Context context, String name) {
		super(context, name);
	}

	@Override
	public void onUpgrade(Database db, int oldVersion, int newVersion) {
		// Only version 1 is migrated: create StudentDao's table if absent, then add a SCORE text
		// column to STUDENT.
		if (oldVersion ==1) {
			com.belnerel.dao.StudentDao.createTable(db,true);
			db.execSQL("ALTER TABLE 'STUDENT' ADD 'SCORE' TEXT;");
			return;
		}
	}
}
