/*
 * Decides whether to open the update alert for a logged-in user, using a minimum-version record
 * kept in a static field and saved in preferences. The field is loaded from preferences on first
 * use. When no record exists or it has expired, a version-update request runs asynchronously; its
 * response replaces both the field and the saved copy, and the alert opens only if that response
 * asks for an update. Otherwise the cached record alone decides.
 */
package com.rallavia.common.utils;

import android.content.Context;
import android.util.Log;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.models.MinAppVersionPref;
import com.rallavia.common.network.api.CommonApiBuilder;
import com.rallavia.common.network.api.CommonApiBuilder.CommonApi;
import com.rallavia.common.network.models.VersionUpdateResponse;
import com.rallavia.common.ui.activity.UpdateAlertActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AppUpdateChecker {
    /**
     * Shared by all calls; null until read from preferences or fetched from the server.
     */
    static MinAppVersionPref minAppVersionPref;

    public static void checkForUpdate(AppUpdateCallBack appUpdateCallBack,final Context context) {
        if (!BaseApplication.getLoginPreferences().isLoggedIn()) {
            return; // Dont check for updates unless logged in
        }

        if(minAppVersionPref == null){
            minAppVersionPref= BaseApplication.getPreferences().getMinAppVersion();
        }
        if (minAppVersionPref == null || minAppVersionPref.isExpired()) {
            CommonApi commonApi = new CommonApiBuilder().createApi();
            commonApi.getVersionUpdate(BaseApplication.getInstance().getUserAgent(), new Callback<VersionUpdateResponse>() {
                @Override
                public void success(VersionUpdateResponse versionUpdateResponse, Response response) {
                    // The field is set before saving, so later calls in this process skip the
                    // request until this record expires.
                    minAppVersionPref = new MinAppVersionPref(versionUpdateResponse.getMinVersion());
                    BaseApplication.getPreferences().saveMinAppVersion(minAppVersionPref);
                    if (versionUpdateResponse.isUpdate()) {
                        showUpdateAlert(context);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Failure only logs and leaves the cached record as it was, so a later call
                    // asks the server again.
                    Log.e(getClass().getSimpleName(), "Error checking update: " + retrofitError.getLocalizedMessage());
                }
            });
        } else if (minAppVersionPref.isUpdate()) {
            showUpdateAlert(context);
        }
    }

    static void showUpdateAlert(final Context context) {
       // A null context skips the alert without error.
       if (context!=null){
           UpdateAlertActivity.show(context);
       }

    }
    public interface AppUpdateCallBack{
    }

}
