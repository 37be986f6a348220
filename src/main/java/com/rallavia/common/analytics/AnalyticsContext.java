/*
 * Holds the device, bundle version, user state and Android context that the manager shares with
 * each delegate it adds.
 */
package com.rallavia.common.analytics;

import android.content.Context;

public class AnalyticsContext {

    public String deviceId;
    public String deviceName;
    public String bundleVersion;
    public String bundleShortVersion;
    public AnalyticsState analyticsState;
    public Context androidContext;

}
