/*
 * Helpers for Android runtime permissions. getDeniedPermissions lists the permissions not yet
 * granted, buildPermissionMessage turns that list into a Chinese explanation, and
 * showPermissionDialog shows that text with a button that opens the app's system settings page.
 */
package com.f385.boss.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * 权限管理工具类
 */
public class PermissionUtils {
	

	/**
	 * 打开权限注释提示框
	 */
	public static void showPermissionDialog(final Activity activity, String permissionAlerts) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The dialog cannot be dismissed by tapping outside it or by pressing back, so only its
		// two buttons close it.
		builder.setCancelable(false);
		builder.setMessage(permissionAlerts);
		// The negative button only closes the dialog and requests nothing.
		builder.setNegativeButton("算了", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
			
		});
		builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				// The "package:" Uri opens the details page for this app's own package, where the
				// user can grant the permissions.
				intent.setData(Uri.parse("package:" + activity.getPackageName()));

				activity.startActivity(intent);
			}
			
		});
		builder.create().show();

	}
	

	/**
	 * 检查权限申请结果，如果有权限不给予拒绝，会返回数组
	 */
	public static String[] getDeniedPermissions(Context context, String[] permissions) {
		// Below API 23, permissions are granted at install time, so the result is null there. A
		// null result also means everything is granted, so callers must check for null, not for an
		// empty array.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ArrayList<String> deniedArrLists = new ArrayList<String>();
			for (String per : permissions) {
				if (context.checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED) {
					deniedArrLists.add(per);
				}
			}
			if (deniedArrLists.size() > 0) {
				String[] arr = new String[deniedArrLists.size()];
				return deniedArrLists.toArray(arr);
			}
		}

		return null;

	}


	/**
	 * 根据权限组合出注释 （包括 相机、存储、定位的权限）
	 */
	public static String buildPermissionMessage(String[] permissions) {
		StringBuilder builder = new StringBuilder();

		// Only camera, read storage, write storage and coarse location add a line; any other
		// permission adds nothing, but the heading line is returned even then.
		for (String permission : permissions) {
			if (permission.equals(Manifest.permission.CAMERA)) {
				builder.append("相机权限(用于拍照);\n");
			} else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
				builder.append("读取权限(用于读取数据);\n");
			} else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				builder.append("存储(用于存储必要信息，缓存数据);\n");
			} else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
				builder.append("定位权限(用于定位地址);\n");
			} 

		}
		return "程序运行需要如下权限：\n" + builder;

	}

}
