/*
 * Converts dp to pixels and checks password form.
 */
package com.f385.boss.utils;

import android.content.Context;

/**
 * 尺寸换算及登录相关的校验
 */
public class DensityUtils {

	/**
	 * dp转px
	 */
	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before truncation rounds to the nearest pixel: 11dp at density 1.5 is 16.5,
		// giving 17.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 密码须为至少8位的字母与数字组合
	 */
	public static boolean isValidPassword(String password) {
		// The lookaheads demand a digit and an ASCII letter: "abcd1234" passes, "abcdefgh" fails.
		return password != null && password.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,}");
	}

	/**
	 * 登录时上报的设备类型
	 */
	public static String getDeviceType() {
		return "android";
	}
}
