/*
 * Pairs a minimum app version with an expiry set 24 hours after construction; isExpired reports
 * when that time has passed, and isUpdate compares the minimum with the installed version code.
 */
package com.rallavia.common.models;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.CommonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MinAppVersionPref {

    private Integer mMinVersion;
    private Date mExpiryTime;

    public MinAppVersionPref(Integer minVersion) {
        mMinVersion = minVersion;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.HOUR, 24);
        mExpiryTime = calendar.getTime();
    }

    public Date getExpiryTime() {
        return mExpiryTime;
    }

    public Integer getMinVersion() {
        return mMinVersion;
    }

    public boolean isExpired() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        return calendar.getTime().after(mExpiryTime);
    }

    public boolean isUpdate() {
        // For example, installed 41 against minimum 42 gives true, while equal codes give false.
        return Integer.valueOf(CommonUtils.getVersionCode(BaseApplication.getInstance())).intValue() < mMinVersion.intValue();
    }
}
