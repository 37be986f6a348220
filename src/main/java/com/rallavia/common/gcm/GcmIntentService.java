/*
 * Concrete service that uses the application's user agent as the notification title and its
 * resource id as the icon, and opens the login activity on tap. After the base handling finishes
 * it calls GcmBroadcastReceiver.completeWakefulIntent with the same intent.
 */
package com.rallavia.common.gcm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.rallavia.common.BaseApplication;

public class GcmIntentService extends BaseGcmIntentService {
	@Override
	protected final NotificationCompat.Builder createNotificationBuilder(int notificationHashId, String message) {
		return super.buildNotification(notificationHashId, message, BaseApplication.getInstance().getUserAgent(), BaseApplication.getInstance().getAppResId());
	}

	@Override
	protected final Class getNotificationActivityClass() {
		BaseApplication application = BaseApplication.getInstance();
		return application.getLoginActivityClass();
	}

	@Override
	public final void handleGcmMessage(Bundle extras) {
		super.handleGcmMessage(extras);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
