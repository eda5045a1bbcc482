/*
 * Wraps a Context to build and post notifications, keeping options set through chained setters in
 * fields that later builds read. On API 26 and above the constructor registers a single channel,
 * and createBuilder uses the platform builder on that channel; below 26, createCompatBuilder uses
 * NotificationCompat. buildNotification and showNotification choose between the two by SDK level,
 * while showCompatNotification always uses the compat builder. After building, any stored flags
 * are ORed into the notification, and the show methods post it through the cached
 * NotificationManager.
 */
package com.f385.boss.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationHelper extends ContextWrapper {

	/**
	 * These options stay set across builds until a setter changes them, so one helper reused for
	 * several notifications carries earlier settings forward.
	 */
	private boolean ongoing = false;
	private NotificationManager notificationManager;
	private RemoteViews content = null;
	private PendingIntent contentIntent = null;
	private String ticker = "";
	/**
	 * Bits ORed into Notification.flags after building; null or empty adds none.
	 */
	private int[] flags;
	private int priority = 0;
	private boolean onlyAlertOnce = false;
	private long when = 0;
	private Uri sound = null;
	/**
	 * Both the channel and every API 26+ builder use this ID, so notifications land on the channel
	 * the constructor registered.
	 */
	public static final String CHANNEL_ID = "default";
	private static final String CHANNEL_NAME = "Default_Channel";
	private int defaults = 0;
	private long[] vibrate = null;

	/**
	 * Registers the default notification channel on API 26 and above
	 */
	public NotificationHelper(Context base) {
		super(base);

		// Each new helper registers the channel again; Android keeps the user-visible settings of
		// a channel that already exists under the same ID.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createDefaultChannel();
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void createDefaultChannel() {
		// The channel uses default importance, is hidden on the lock screen, flashes red, and
		// vibrates with the pattern below.
		int importance = NotificationManager.IMPORTANCE_DEFAULT;

		NotificationChannel defaultChannel = new NotificationChannel(CHANNEL_ID,
				CHANNEL_NAME, importance);

		defaultChannel.canBypassDnd();
		defaultChannel.enableLights(true);
		defaultChannel
				.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
		defaultChannel.setLightColor(Color.RED);
		defaultChannel.canShowBadge();
		defaultChannel.enableVibration(true);
		defaultChannel.getAudioAttributes();
		defaultChannel.getGroup();
		defaultChannel.setBypassDnd(true);
		// The values alternate off and on in milliseconds: wait 100, vibrate 100, pause 200.
		defaultChannel.setVibrationPattern(new long[] { 100, 100, 200 });
		defaultChannel.shouldShowLights();

		getNotificationManager().createNotificationChannel(defaultChannel);
	}

	/**
	 * Creates a builder for the default channel, requires API 26
	 * 
	 * @param title
	 * @param message
	 * @param smallIcon
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.O)
	private Notification.Builder createBuilder(String title, String message,
			int smallIcon) {

		// The timestamp defaults to the time of the build and is replaced below when when is
		// non-zero.
		Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext(),
				CHANNEL_ID).setContentTitle(title).setContentText(message)
				.setSmallIcon(smallIcon).setOngoing(ongoing)
				.setWhen(System.currentTimeMillis()).setShowWhen(true)
				.setPriority(priority).setOnlyAlertOnce(onlyAlertOnce)
				.setAutoCancel(true);

		if (content != null) {
			notificationBuilder.setContent(content);
		}
		if (contentIntent != null) {
			notificationBuilder.setContentIntent(contentIntent);
		}

		// An empty ticker is treated as unset, like null.
		if (ticker != null && ticker.length() > 0) {
			notificationBuilder.setTicker(ticker);
		}

		if (when != 0) {
			notificationBuilder.setWhen(when);
		}
		if (sound != null) {

			notificationBuilder.setSound(sound);
		}

		// 0 means unset, so the builder's own default settings stay in place.
		if (defaults != 0) {
			notificationBuilder.setDefaults(defaults);
		}

		// Only this API 26+ builder applies the vibrate pattern; createCompatBuilder does not read
		// it.
		if (vibrate != null) {
			notificationBuilder.setVibrate(vibrate);
		}
		

		return notificationBuilder;
	}

	private NotificationCompat.Builder createCompatBuilder(String title,
			String message, int smallIcon) {
		NotificationCompat.Builder notificationBuilder = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationBuilder = new NotificationCompat.Builder(
					getApplicationContext(), CHANNEL_ID);
		} else {
			// Builders below API 26 take no channel ID; the default priority set here is
			// overwritten by the priority field a few lines on.
			notificationBuilder = new NotificationCompat.Builder(
					getApplicationContext());
			notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		}

		notificationBuilder.setContentTitle(title);
		notificationBuilder.setContentText(message);
		notificationBuilder.setSmallIcon(smallIcon);
		notificationBuilder.setPriority(priority);
		notificationBuilder.setOnlyAlertOnce(onlyAlertOnce);
		notificationBuilder.setOngoing(ongoing);

		if (content != null) {
			notificationBuilder.setContent(content);
		}
		if (contentIntent != null) {
			notificationBuilder.setContentIntent(contentIntent);
		}

		if (ticker != null && ticker.length() > 0) {
			notificationBuilder.setTicker(ticker);
		}

		if (when != 0) {
			notificationBuilder.setWhen(when);
		}
		if (sound != null) {

			notificationBuilder.setSound(sound);
		}
		if (defaults != 0) {
			notificationBuilder.setDefaults(defaults);
		}
		
		// Every notification closes itself when tapped, whatever the options.
		notificationBuilder.setAutoCancel(true);

		return notificationBuilder;

	}

	public void cancelAll() {
		getNotificationManager().cancelAll();
	}

	/**
	 * Get the notification manager.
	 * 
	 * Utility method as this helper works with it a lot.
	 * 
	 * @return The system service NotificationManager
	 */
	public NotificationManager getNotificationManager() {
		// Fetched once and cached for the life of the helper.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	/**
	 * Build notification for the default notification channel
	 * 
	 * @param title
	 *            Title for notification.
	 * @param message
	 *            Message for notification.
	 * @param smallIcon
	 *            Small icon for notification.
	 * @return The built notification
	 */
	public Notification buildNotification(String title, String message,
			int smallIcon) {
		// Builds the notification but does not post it; the caller passes it to notify or to a
		// foreground service.
		Notification notification = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Notification.Builder builder = createBuilder(title, message, smallIcon);
			notification = builder.build();
		} else {
			NotificationCompat.Builder compatBuilder = createCompatBuilder(
					title, message, smallIcon);

			notification = compatBuilder.build();

		}

		// For example, setFlags(Notification.FLAG_NO_CLEAR, Notification.FLAG_INSISTENT) sets both
		// bits on top of those the builder already set.
		if (flags != null && flags.length > 0) {
			for (int i = 0; i < flags.length; i++) {
				notification.flags |= flags[i];
			}
		}
		

		return notification;
	}

	/**
	 * Send a notification.
	 * 
	 * @param id
	 *            The ID of the notification
	 * @param title
	 *            Title for notification.
	 * @param message
	 *            Message for notification.
	 * @param smallIcon
	 *            Small icon for notification.
	 */
	public void showNotification(int id, String title, String message,
			int smallIcon) {
		Notification notification = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Notification.Builder builder = createBuilder(title, message, smallIcon);
			notification = builder.build();
		} else {
			NotificationCompat.Builder compatBuilder = createCompatBuilder(
					title, message, smallIcon);

			notification = compatBuilder.build();

		}

		if (flags != null && flags.length > 0) {
			for (int i = 0; i < flags.length; i++) {
				notification.flags |= flags[i];
			}
		}
		
		// Posting again with the same id replaces the notification that is showing.
		getNotificationManager().notify(id, notification);
	}

	/**
	 * Send a notification built with the compat builder.
	 * 
	 * @param id
	 *            The ID of the notification
	 * @param title
	 *            Title for notification.
	 * @param message
	 *            Message for notification.
	 * @param smallIcon
	 *            Small icon for notification.
	 */
	public void showCompatNotification(int id, String title, String message,
			int smallIcon) {
		Notification notification = null;

		// Uses the compat builder at every API level; on 26 and above it still targets CHANNEL_ID,
		// but the vibrate pattern is not applied.
		NotificationCompat.Builder compatBuilder = createCompatBuilder(title,
				message, smallIcon);

		notification = compatBuilder.build();

		if (flags != null && flags.length > 0) {
			for (int i = 0; i < flags.length; i++) {
				notification.flags |= flags[i];
			}
		}
		

		getNotificationManager().notify(id, notification);
	}

	public NotificationHelper setContent(RemoteViews value) {
		content = value;
		// Each setter only stores its value and returns this helper for chaining; nothing takes
		// effect until the next build or show call.
		return NotificationHelper.this;
	}

	public NotificationHelper setContentIntent(PendingIntent value) {
		contentIntent = value;
		return NotificationHelper.this;
	}

	public NotificationHelper setSound(Uri value) {
		sound = value;
		return NotificationHelper.this;
	}

	public NotificationHelper setDefaults(int defaults) {
		this.defaults = defaults;
		return NotificationHelper.this;
	}

	/**
	 * 
	 * @param flags
	 *            可一次设置多个flag
	 */

	public NotificationHelper setFlags(int... flags) {
		// Keeps the varargs array as given; calling with no arguments stores an empty array, which
		// adds no flags.
		this.flags = flags;
		return NotificationHelper.this;
	}

	public NotificationHelper setWhen(long when) {
		this.when = when;
		return NotificationHelper.this;
	}

	public NotificationHelper setOngoing(boolean ongoing) {
		this.ongoing = ongoing;
		return NotificationHelper.this;
	}

	public NotificationHelper setOnlyAlertOnce(boolean onlyAlertOnce) {
		this.onlyAlertOnce = onlyAlertOnce;
		return NotificationHelper.this;
	}

	public NotificationHelper setPriority(int priority) {
		this.priority = priority;
		return NotificationHelper.this;
	}

	public NotificationHelper setTicker(String value) {
		ticker = value;
		return NotificationHelper.this;
	}

	public NotificationHelper setVibrate(long[] pattern) {
		vibrate = pattern;
		return NotificationHelper.this;
	}
}
