/*
 * Builds the body for registering this device for push messages: the GCM registration ID, the
 * fixed type "android", the device's ANDROID_ID and the lower-cased app name. The constructor is
 * private, so callers go through getGcmRequestBody. That method first fetches the registration ID
 * and returns null when it is empty; the constructor then reads the ID again from
 * GCMConfiguration.
 */
package com.rallavia.common.network.models;

import android.provider.Settings;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.gcm.GCMConfiguration;
import com.rallavia.common.utils.CommonUtils;

public class GcmRequestBody {

    public static final String ANDROID = "android";

    public String deviceAddress;
    public String deviceType;
    public String deviceId;
    public String applicationName;

    /**
     * Core constructor.
     */
    private GcmRequestBody() {
        BaseApplication baseApplication = BaseApplication.getInstance();
        deviceAddress = GCMConfiguration.getInstance().getRegistrationId(baseApplication);
        deviceType = ANDROID;
        deviceId = Settings.Secure.getString(baseApplication.getContentResolver(), Settings.Secure.ANDROID_ID);
        applicationName = CommonUtils.getAppName(baseApplication).toLowerCase();
    }

    /**
     * Retrieve the GCM registration ID.
     *
     * @return the GCM ID.
     */
    private static String getGcmRegistrationId() {

        String gcmId;

        BaseApplication baseApplication = BaseApplication.getInstance();
        gcmId = GCMConfiguration.getInstance().getRegistrationId(baseApplication);

        return gcmId;
    }

    /**
     * Interface point for creating the request body.
     *
     * @return the request body.
     */
    public static GcmRequestBody getGcmRequestBody() {

        String gcmId = getGcmRegistrationId();

        // An empty registration ID yields null instead of a body, so callers must check for null
        // before sending.
        return gcmId.isEmpty() ? null : new GcmRequestBody();
    }
}
