/*
 * Formats server millisecond timestamps as local date-time text or as a minutes:seconds countdown.
 */
package com.f385.boss.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（服务端的时间为毫秒时间戳）
 */
public class TimeUtils {

	/**
	 * 毫秒时间戳字符串转为"yyyy-MM-dd HH:mm:ss"；空值为""，不是时间戳的原样返回
	 */
	public static String formatTime(String time) {
		if (time == null) {
			return "";
		}
		// Text that StringUtils.isNumeric rejects comes back unchanged; accepted text goes to
		// Long.parseLong, which throws if the number does not fit a long.
		return StringUtils.isNumeric(time) ? formatTimestamp(Long.parseLong(time)) : time;
	}

	/**
	 * 毫秒时间戳转为"yyyy-MM-dd HH:mm:ss"
	 */
	public static String formatTimestamp(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}

	/**
	 * 剩余毫秒数转为"分:秒"，如120000为"02:00"；负数按0
	 */
	public static String formatCountdown(long millis) {
		long seconds = Math.max(millis, 0) / 1000;
		// Minutes are not capped at 59: 3,725,000 ms is 3725 s, which gives "62:05".
		return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
