/*
 * Singleton that makes sure the device holds a GCM registration token. register stores the
 * activity and listener, then checks the cached support flag or, failing that, Google Play
 * Services. When no valid token is stored it starts GCMRegisterTask, which reads the gcm,
 * activity, preferences and listener fields directly. A token counts as valid only when it is
 * non-empty and was saved under the current app version code.
 */
package com.rallavia.common.gcm;

import android.app.Activity;
import android.content.Context;

import com.rallavia.common.utils.CommonUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * manages GCM configurations
 * 1. if device supports GCM
 * 2. Get registred device token from sharedPreference and if it is null or empty then get one from Google service
 * it is a singleton class
 * call register method to get the registred token for this device
 */
public class GCMConfiguration {

	private static GCMConfiguration instance = null;

	/**
	 * Package-private so GCMRegisterTask can read these fields; the activity must be set before
	 * the task runs.
	 */
	GCMConfiguration$onGCMRegisteredListener listener;
	GoogleCloudMessaging gcm; // GCM object for future use.
	Activity activity = null;

	GcmPreferences preferences;


	private GCMConfiguration() {
		super();
		preferences = GcmPreferences.getInstance();
	}

	public static GCMConfiguration getInstance() {
		if (instance == null) {
			instance = new GCMConfiguration();
		}
		return instance;
	}

	private void registerInBackground() {
		GCMConfiguration$GCMRegisterTask task = new GCMConfiguration$GCMRegisterTask(this);
		task.execute(new Void[]{null, null, null});
	}

	/**
	 * Returns "" to force a new registration after an app upgrade; e.g. a token saved under
	 * version 41 is rejected once the version code is 42, and an unsaved version reads as
	 * Integer.MIN_VALUE.
	 */
	public final String getRegistrationId(Context context) {
		String registrationId = preferences.getRegistrationId();
		if (registrationId.isEmpty()) {
			return "";
		}
		int registeredVersion = preferences.getAppVersion();
		int currentVersion = CommonUtils.getVersionCode(context);
		if (registeredVersion != currentVersion) {
			return "";
		}
        return registrationId;
	}

	/**
	 * The listener is only called from a background registration, so when a valid token is already
	 * stored it is not called at all.
	 */
	public final void register(Activity activity, GCMConfiguration$onGCMRegisteredListener listener) {
		this.activity = activity;
		this.listener = listener;

		// Once Play Services has been found available, the flag is saved and later calls skip that
		// check.
		boolean gcmSupported = preferences.isGcmSupported();
		if (gcmSupported) {
			gcm = GoogleCloudMessaging.getInstance(activity);
			String regId = getRegistrationId(activity);
			if (regId.isEmpty()) {
				registerInBackground();
			}
		} else {
			boolean supportGoogleAccount = true;
			int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.activity);
			// When Play Services is unavailable nothing is registered; a user-recoverable error
			// shows the Play Services dialog, and the next call checks again.
			if (result != ConnectionResult.SUCCESS) {
				if (GooglePlayServicesUtil.isUserRecoverableError(result)) {
					GooglePlayServicesUtil.getErrorDialog(result, this.activity, 9000).show();
				}
				supportGoogleAccount = false;
			}
			if (supportGoogleAccount) {
				preferences.markGcmSupported(true);
				gcm = GoogleCloudMessaging.getInstance(activity);
				String regId = getRegistrationId(activity);
				if (regId.isEmpty()) {
					registerInBackground();
				}
			}
		}
	}

}
