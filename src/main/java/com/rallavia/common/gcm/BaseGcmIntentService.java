/*
 * Turns each incoming GCM data message into a grouped system notification, with the concrete
 * subclass choosing the notification's look and the activity it opens. onHandleIntent passes only
 * regular message intents to handleGcmMessage. That method keys the notification by the hash of
 * the message GUID, saves the GUID in a field and builds a tap intent with a back stack. It then
 * calls createNotificationBuilder, which in GcmIntentService calls buildNotification.
 * buildNotification records the text in NotificationMessageManager and attaches a delete intent
 * that lets NotificationDeleteReceiver drop that history.
 */
package com.rallavia.common.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.rallavia.common.utils.CommonUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.ArrayDeque;

public abstract class BaseGcmIntentService extends IntentService {
	private static String TAG = BaseGcmIntentService.class.getSimpleName();
	private NotificationMessageManager notificationMessageManager = NotificationMessageManager.getInstance();
	/**
	 * Set by handleGcmMessage just before createNotificationBuilder runs and read by
	 * buildNotification for the delete intent, so buildNotification only carries the right GUID
	 * when called from within that flow.
	 */
	private String notificationGuid;

	protected abstract NotificationCompat.Builder createNotificationBuilder(int notificationHashId, String message);

	protected abstract Class getNotificationActivityClass();

	public BaseGcmIntentService() {
		super("GcmIntentService");
	}

	protected final NotificationCompat.Builder buildNotification(int notificationHashId,String message, String title, int iconId) {
		// The message is recorded before the history is read back, so the inbox lines and counts
		// include it; e.g. the third message for one GUID gives three lines, "3 new updates" and a
		// number of 3.
		notificationMessageManager.addMessage(notificationHashId,message);
		NotificationCompat.Builder finalNotificationBuilder = new NotificationCompat.Builder(this)
				.setContentTitle(title);
		// small icon, default notification sound and default audio stream
		finalNotificationBuilder.mNotification.icon = iconId;
		finalNotificationBuilder.mNotification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		finalNotificationBuilder.mNotification.audioStreamType = Notification.STREAM_DEFAULT;

		NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

		// Never null here because addMessage has just created or extended this deque; lines come
		// out newest first since messages are added at the front.
		ArrayDeque<String> messages = notificationMessageManager.getMessages(notificationHashId);
		int messagesCount = messages.size();
		for(String messageVal : messages){
			inboxStyle.addLine(messageVal);
		}
		String appName = CommonUtils.getAppName();
		inboxStyle.setSummaryText(appName + " Updates");
		inboxStyle.setBigContentTitle(messagesCount + " new updates");

		finalNotificationBuilder.setStyle(inboxStyle)
				.setContentText(message)
				.setContentTitle(title);
		// number of pending messages for this notification
		finalNotificationBuilder.mNumber = notificationMessageManager.getMessageCount(notificationHashId);

		Intent deleteIntent = new Intent(getApplicationContext(), NotificationDeleteReceiver.class);
		deleteIntent.putExtra("notificationHashId",notificationHashId);
		deleteIntent.putExtra("NotificationModelGUID",notificationGuid);
		deleteIntent.setAction("notificationCleared");
		// Using the notification id as request code keeps one delete PendingIntent per GUID, and
		// FLAG_CANCEL_CURRENT replaces an older one so its extras match this message.
		PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(getApplicationContext(), notificationHashId, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		finalNotificationBuilder.mNotification.deleteIntent = pendingDeleteIntent;

		finalNotificationBuilder.setTicker(message);
		return finalNotificationBuilder;
	}

	public void handleGcmMessage(Bundle extras) {
		try {
			String notification = extras.getString("message");
			String notificationType = (String) extras.get("NotificationType");
			String notificationGuid = extras.getString("NotificationModelGUID");
			this.notificationGuid = notificationGuid;

			NotificationManager mNotificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
			// Messages with the same GUID share this id, so they update one notification and one
			// message history instead of stacking separate notifications.
			int notificationHashId = notificationGuid.hashCode();

			Intent intent = new Intent(getApplicationContext(), getNotificationActivityClass());
			intent.putExtra("NotificationModelGUID",notificationGuid);
			intent.putExtra("NotificationType",notificationType);
			// If the target activity is already running, the existing instance is brought forward
			// and activities above it are closed rather than a new one being started.
			int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
			intent.addFlags(flags);

			// Use TaskStackBuilder to build the back stack and get the PendingIntent
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
			// Add the intent, which inflates the back stack
			stackBuilder.addParentStack(getNotificationActivityClass());
			stackBuilder.addNextIntent(intent);
			// Get the PendingIntent containing the entire back stack
			PendingIntent pendingNotificationIntent = stackBuilder.getPendingIntent(notificationHashId, PendingIntent.FLAG_ONE_SHOT);

			NotificationCompat.Builder finalNotificationBuilder = createNotificationBuilder(notificationHashId,notification);
			finalNotificationBuilder.setContentIntent(pendingNotificationIntent);

			Notification notify = finalNotificationBuilder.build();
			// Auto-cancel removes the notification from the shade when the user taps it.
			notify.flags |= Notification.FLAG_AUTO_CANCEL;
			mNotificationManager.notify(notificationHashId, notify);


		} catch (NullPointerException e) {

		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
			// Only regular data messages are handled; any other message type GCM reports is
			// ignored.
			String messageType = gcm.getMessageType(intent);
			if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				handleGcmMessage(extras);
			}
		}
	}
}
