/*
 * Retrofit callback for the user request made in PushNotificationSettingsActivity.onCreate, and
 * both outcomes end the progress state. On success it collects the names of apps that offer an
 * issues sub-feature and finds which one matches the stored push issue. It then installs the list
 * adapter, the item-click listener and the API used later to save a choice.
 */
package com.rallavia.common.ui.activity;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.CommonApiBuilder;
import com.rallavia.common.network.models.AppFeatures;
import com.rallavia.common.network.models.Feature;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.utils.StringUtils;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PushNotificationSettingsActivity$1 implements Callback {
    private PushNotificationSettingsActivity activity;

    PushNotificationSettingsActivity$1(PushNotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result, Response response) {
        LoginUserResponse userResponse = ((LoginUserResponse) result);
        activity.showContent(false);
        ArrayList<String> arrayList = new ArrayList<>();
        // Matching relies on Feature equality, since contains compares this probe against each
        // sub-feature with equals.
        Feature feature = new Feature("issues");
        for (AppFeatures appFeatures : userResponse.getFeatures()) {
            if (appFeatures.subFeatures != null &&
                Arrays.asList(appFeatures.subFeatures).contains(feature)) {
                String appName = appFeatures.getAppName();
                // The previous source app name is shown under the current one, and names equal to
                // factoryhub in any letter case are left out.
                if (appName.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.previous_source_app_name))) {
                    appName = BaseApplication.getInstance().getString(R.string.current_source_app_name);
                }

                if (!appName.equalsIgnoreCase("factoryhub")) {
                    arrayList.add(StringUtils.capitalizeWords(appName));
                }
            }
        }

        activity.appNames = arrayList;
        String pushIssue = PushNotificationSettingsActivity.getPushIssue(userResponse);
        if (pushIssue != null && pushIssue.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.previous_source_app_name))) {
            pushIssue = BaseApplication.getInstance().getString(R.string.current_source_app_name);
        }
        if (activity.appNames != null) {
            int i;
            // Case is ignored, and if several names match, the last index wins. With no match,
            // selectedIndex keeps its earlier value, which is -1 on a fresh screen.
            for (i = 0; i < activity.appNames.size(); ++i) {
                if (activity.appNames.get(i).equalsIgnoreCase(pushIssue)) {
                    activity.selectedIndex = i;
                }
            }
        }

        activity.adapter = new PushNotificationSettingsActivity$AppListAdapter(activity, activity.appNames, PushNotificationSettingsActivity.getPushIssue(userResponse), activity.selectedIndex);
        // commonApi and the click listener are set only here, so onItemClick can only run after a
        // successful load.
        activity.commonApi = new CommonApiBuilder().createApi();
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setOnItemClickListener(activity);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showContent(false);
    }
}
