package com.rallavia.common.network.models;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.CommonUtils;

/**
 * The app version model.
 */
public class AppVersionMetadata {

    /**
     * Instances are built only through getAppVersionMetadata, so both fields always describe the
     * running app.
     */
    private String versionName;
    private String appName;

    /**
     * Private constructor.
     */
    private AppVersionMetadata() {
        // no op
    }

    /**
     * Retrieve the app version metadata: the version name and the app name.
     *
     * @return the app version metadata.
     */
    public static AppVersionMetadata getAppVersionMetadata() {

        AppVersionMetadata version = new AppVersionMetadata();

        version.versionName = CommonUtils.getVersionName();
        // BaseApplication must already be initialised, because the app name is read from its
        // application context.
        version.appName = CommonUtils.getAppName(BaseApplication.getInstance().getApplicationContext());

        return version;
    }

}
