/*
 * Runs work on the Android main thread through one lazily created Handler on the main Looper.
 * runOnMainThread runs the task at once when the caller is already on the main thread and posts it
 * otherwise; the delayed variant always posts.
 */
package com.f385.boss.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程调度相关
 */
public class ThreadUtils {
	

	// 判断当前主线程
		private static boolean isMainThread() {
			// True only when the calling thread's Looper is the main Looper.
			return Looper.getMainLooper() == Looper.myLooper();
		}

		/**
		 * 持有单例实例
		 */
		private static class MainHandlerHolder {
			/**
			 * The holder class is loaded on first use, so the Handler is created once, when first
			 * needed.
			 */
			private static final Handler mainHandler = new Handler(
					Looper.getMainLooper());
		}
		
		public static void removeCallback(Runnable runnable){
			// Removes only the pending posts of this same Runnable object that were made through
			// this Handler; a task that has already started is not affected.
			MainHandlerHolder.mainHandler.removeCallbacks(runnable);
		}
		
		/**
		 * 在主线程中执行
		 */
		public static void runOnMainThread(Runnable r){
			if (isMainThread()) {
				// Runs inline and synchronously, so code after this call sees the work done only
				// when called from the main thread.
				r.run();
			} else {
				MainHandlerHolder.mainHandler.post(r);
			}
		}
		
		/**
		 * 在主线程中延迟执行
		 * 
		 * @param runnable 执行体
		 * @param delay 延迟时间（毫秒数）
		 */

		public static void runOnMainThreadDelayed(Runnable runnable, long delay){
			MainHandlerHolder.mainHandler.postDelayed(runnable, delay);
		}
		
		
		
}
