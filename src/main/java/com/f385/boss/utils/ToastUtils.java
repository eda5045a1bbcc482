/*
 * Shows short toasts: either plain text, or a custom centred view with an icon drawn above the
 * text on a translucent black background.
 */
package com.f385.boss.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtils {

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 带图标（如成功/失败）的提示，图标在文字上方
	 */
	public static void show(Context context, String message, int iconRes) {
		// The padding is 16dp on every side, and half of it (8dp) separates the icon from the
		// text.
		int padding = DensityUtils.dp2px(context, 16);
		TextView view = new TextView(context);
		view.setText(message);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(0xCC000000);
		view.setGravity(Gravity.CENTER);
		view.setPadding(padding, padding, padding, padding);
		view.setCompoundDrawablePadding(padding / 2);
		// The icon goes in the top slot; 0 in the other slots means no drawable there.
		view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
