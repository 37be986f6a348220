/*
 * Keeps GCM state in a private SharedPreferences file whose name is the package name plus a
 * suffix. The registration token is encrypted with the flavor name through SecurityUtils, and the
 * app version code and support flag are stored alongside it. All writes use commit, so they finish
 * before the method returns.
 */
package com.rallavia.common.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.SecurityUtils;

/**
 * Application preference manager implemented as singleton pattern. Stores a set of keys databound to
 * SharedPreferences. Save and pull operation for all supported keys should be encapsulate to this class
 * <p/>
 */
public class GcmPreferences {

	private static GcmPreferences instance = null;
	private BaseApplication application = null;

	private SharedPreferences preferences;

	private GcmPreferences() {
		//Encapsulated constructor
		application = BaseApplication.getInstance();
		preferences = application.getSharedPreferences(application.getPackageName() + "gcm_pref_file", Context.MODE_PRIVATE);
	}

	public static GcmPreferences getInstance() {
		if (instance == null) {
			synchronized (GcmPreferences.class) {
				instance = new GcmPreferences();
			}
		}

		return instance;

	}

	public final void setAppVersion(int value) {
		preferences.edit().putInt("appVersion", value).commit();
	}

	/**
	 * If encryption throws, nothing is saved, so the token later reads as "" and registration is
	 * attempted again.
	 */
	public final void setRegistrationId(String value) {
		try {
			String encryptedValue = SecurityUtils.encrypt(application.getFlavorName(), value);
			preferences.edit().putString("registration_id", encryptedValue).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void markGcmSupported(boolean value) {
		preferences.edit().putBoolean("device_support_gcm", true).commit();
	}

	public final boolean isGcmSupported() {
		return preferences.getBoolean("device_support_gcm", false);
	}

	/**
	 * Gives "" both when no token is stored and when decryption throws, which lets callers test
	 * with isEmpty.
	 */
	public final String getRegistrationId() {
		String result = preferences.getString("registration_id", null);
		if (result != null) {
			try {
				return SecurityUtils.decrypt(application.getFlavorName(), result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			return "";
		}

		return "";
	}


	public final int getAppVersion() {
		// Integer.MIN_VALUE stands for a version that was never saved, so it does not match the
		// current version code.
		return preferences.getInt("appVersion", Integer.MIN_VALUE);
	}

	/**
	 * Removes every key, including the support flag, so the next register call rechecks Play
	 * Services and registers again.
	 */
	public final void clearPreferences() {
		preferences.edit().clear().commit();
	}
}
