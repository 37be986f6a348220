/*
 * Wraps a minimum app version string and compares it, parsed as an integer, with the installed
 * version code to decide whether an update is needed.
 */
package com.rallavia.common.network.models;

import android.util.Log;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.CommonUtils;

public class VersionUpdateResponse {


    private String minVersion;

    /**
     * A null or non-numeric minVersion is logged and yields 0.
     */
    private Integer getVersionAsInt() {
        Integer version = 0;
        try {
             version = Integer.parseInt(this.minVersion);
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName(), "Error parsing minAppVersion");
        }

        return version;
    }

    public static VersionUpdateResponse getVersionUpdateResponse(String version) {
        VersionUpdateResponse updateResponse = new VersionUpdateResponse();
        updateResponse.minVersion = version;
        return updateResponse;
    }

    public Integer getMinVersion() {
        return getVersionAsInt();
    }

    public boolean isUpdate() {
        // For example, installed code 41 against minVersion "42" gives 41 < 42, so the result is
        // true.
        return Integer.valueOf(CommonUtils.getVersionCode(BaseApplication.getInstance())) < getVersionAsInt();
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }
}
