/*
 * Runs when the user dismisses a notification built by BaseGcmIntentService. It drops that
 * notification's stored messages, so the next message starts a fresh inbox, and logs the clear
 * action with its GUID.
 */
package com.rallavia.common.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallavia.common.analytics.AnalyticsManager;

public class NotificationDeleteReceiver extends BroadcastReceiver {
	private static int defaultHashId = -1;
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null && intent.getAction().equals("notificationCleared")){
			// A missing extra yields -1, which removes nothing unless some GUID hashes to -1.
			int hashId = intent.getIntExtra("notificationHashId",defaultHashId);
			NotificationMessageManager.getInstance().removeMessages(hashId);

			String model_guid = intent.getStringExtra("NotificationModelGUID");
			if (model_guid != null) {
				AnalyticsManager.getInstance().logAction("PushNotificationClear", "button_press", "ui_action", model_guid);
			}
		}
	}
}
