/*
 * Static typed access to one private SharedPreferences file named "app", opened through
 * MyApplication.getAppContext() on every call. Getters without a default return false, -1 or ""
 * for a missing key. Each write commits synchronously, so the value is on disk before the method
 * returns. Reading a key stored as a different type throws ClassCastException from
 * SharedPreferences.
 */
package com.f385.boss.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.f385.boss.MyApplication;

/**
 * SharedPreferences储存的使用
 */
public class SpUtils {



	private static final String PREFS_NAME = "app";

	/**
	 * Key names that other code shares when storing and reading these values.
	 */
	public static final String KEY_MERCHANT_ID = "merchantId";
	public static final String KEY_MERCHANT_NAME = "merchantName";
	public static final String KEY_ORDER_ID = "orderId";
	public static final String KEY_TERMINAL_ID = "terminalId";
	public static final String KEY_VERSION_CODE = "versionCode";




	/**
	 * 删除key-value对应的值
	 */
	public static void remove(String key) {

		SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE).edit();
		// Deletes the key, so every typed getter then returns its default.
		editor.remove(key);
		// commit writes synchronously, which blocks the calling thread until the write finishes.
		editor.commit();

	}

	public static Boolean getBoolean(String key) {

		SharedPreferences share = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE);
		return share.getBoolean(key, false);
	}

	/**
	 * 外部使用(带默认值)
	 */
	public static Boolean getBoolean(String key, Boolean def) {

		SharedPreferences share = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE);
		// A null def is unboxed to a primitive boolean for getBoolean and throws
		// NullPointerException.
		return share.getBoolean(key, def);
	}

	/**
	 * 外部使用(没有默认值的话返回-1)
	 */
	public static int getInt(String key) {
		SharedPreferences share = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE);
		// -1 is also what a stored -1 returns, so it cannot tell a missing key from a real -1.
		return share.getInt(key, -1);
	}

	/**
	 * 外部使用(带默认值)
	 */
	public static int getInt(String key, int def) {
		SharedPreferences share = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE);
		return share.getInt(key, def);
	}

	/**
	 * 外部使用(没有默认值的话返回-1)
	 */
	public static long getLong(String key) {
		SharedPreferences share = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE);
		return share.getLong(key, -1);
	}

	/**
	 * 外部使用(带默认值)
	 */
	public static long getLong(String key, long def) {
		SharedPreferences share = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE);
		return share.getLong(key, def);
	}

	/**
	 * 外部使用(没有默认值的话返回""))
	 */
	public static String getString(String key) {
		SharedPreferences share = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key gives "", not null, unless the two-argument version is given null.
		return share.getString(key, "");
	}

	/**
	 * 外部使用(带默认值)
	 */
	public static String getString(String key, String def) {
		SharedPreferences share = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE);
		return share.getString(key, def);
	}

	/**
	 * 外部使用
	 */
	public static void putBoolean(String key, Boolean value) {

		SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE).edit();
		// A null Boolean value throws NullPointerException when unboxed for putBoolean.
		editor.putBoolean(key, value);
		editor.commit();

	}

	/**
	 * 外部使用
	 */
	public static void putInt(String key, int value) {

		SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();

	}

	/**
	 * 外部使用
	 */
	public static void putLong(String key, long value) {

		SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.commit();

	}

	/**
	 * 外部使用
	 */
	public static void putString(String key, String value) {

		SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE).edit();
		// A null value removes the key, as remove above does.
		editor.putString(key, value);
		editor.commit();

	}

}
