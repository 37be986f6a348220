package com.rallavia.common.gcm;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.transport.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * get GCM registration token from GCM server
 */
class GCMConfiguration$GCMRegisterTask extends AsyncTask {

	private GCMConfiguration owner;

	GCMConfiguration$GCMRegisterTask(GCMConfiguration owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Sender id depends on the server endpoint. A case-insensitive match of the production
	 * endpoint uses prod, an endpoint containing "dev" uses dev, and anything else (including
	 * null) uses QA.
	 */
	private String registerDevice() {
		//invoke google service and get the id, then store it in shared preference and return a status message
		String msg;
		try {
			if (owner.gcm == null) {
				owner.gcm = GoogleCloudMessaging.getInstance(owner.activity);
			}
			//this is GCM sender id configured with application
			String serverEndpoint = BaseApplication.getLoginPreferences().getServerUrl();
			String proudctionServer = owner.activity.getString(R.string.PROD_SERVER_ENDPOINT);
			String senderId;
			if (serverEndpoint != null && serverEndpoint.equalsIgnoreCase(proudctionServer)) {
				senderId = owner.activity.getString(R.string.GCM_SENDER_ID_PROD);
			} else if (serverEndpoint != null && serverEndpoint.contains("dev")) {
				senderId = owner.activity.getString(R.string.GCM_SENDER_ID_DEV);
			} else {
				senderId = owner.activity.getString(R.string.GCM_SENDER_ID_QA);
			}
			String registrationId = owner.gcm.register(senderId);
			msg = "Device registered, registration ID=" + registrationId;
			// save this id in sharedpreference and app version as well
			owner.preferences.setRegistrationId(registrationId);
			owner.preferences.setAppVersion(CommonUtils.getVersionCode(owner.activity));
		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
		}
		return msg;

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return registerDevice();
	}

	@Override
	protected void onPostExecute(Object msg) {
		// The returned message is unused. The listener runs only if an id is now stored.
		if(!TextUtils.isEmpty(owner.preferences.getRegistrationId()) && owner.listener != null){
			owner.listener.onRegistered();
		}
	}
}
