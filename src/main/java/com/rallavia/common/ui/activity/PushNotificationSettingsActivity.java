/*
 * Settings screen for choosing the one app whose issues trigger push notifications. onCreate shows
 * the progress state and requests the user response. Its callback fills the shared package fields
 * appNames, selectedIndex, adapter and commonApi. Tapping a row sends the choice to the server,
 * and the second callback commits or reverts the checked row.
 */
package com.rallavia.common.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.AuthenticatorApiBuilder;
import com.rallavia.common.network.api.CommonApiBuilder;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.network.response.PushPreference;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.common.utils.ProgressShowToggle.State;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class PushNotificationSettingsActivity extends BaseStackedActivity implements AdapterView.OnItemClickListener {
    private static String TAG;
    private ProgressShowToggle progressToggle;
    ListView listView;
    CommonApiBuilder.CommonApi commonApi;
    ArrayList<String> appNames;
    int selectedIndex;
    PushNotificationSettingsActivity$AppListAdapter adapter;

    static {
        TAG = PushNotificationSettingsActivity.class.getSimpleName();
    }

    public PushNotificationSettingsActivity() {
        super();
        this.commonApi = null;
        this.appNames = null;
        // -1 means no row is checked until the loaded data matches the stored push issue.
        this.selectedIndex = -1;
        this.adapter = null;
    }

    /**
     * userResponse must be non-null. Returns the first stored issue, or null when either the
     * preferences or their issues array is null, or the issues array is empty.
     */
    static String getPushIssue(LoginUserResponse userResponse) {
        String issue;
        if (userResponse.pushPreferences != null && userResponse.pushPreferences.issues != null
                && userResponse.pushPreferences.issues.length > 0) {
            issue = userResponse.pushPreferences.issues[0];
        } else {
            issue = null;
        }

        return issue;
    }

    public final void showContent(boolean isNetworkError) {
        this.progressToggle.setState(ProgressShowToggle.State.CONTENT);
    }

    @Override
    protected String getScreenName() {
        return this.getString(R.string.push_notification_settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_push_notification_settings);
        this.listView = (ListView) this.findViewById(R.id.list);
        // Starts in the progress state over the list, and the load callback switches it to content
        // on success or failure.
        this.progressToggle = new ProgressShowToggle(this.getContext(), this.findViewById(R.id.progress), this.findViewById(R.id.list), ProgressShowToggle.State.PROGRESS);
        new AuthenticatorApiBuilder().createApi()
                .getUserResponse(new PushNotificationSettingsActivity$1(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PushPreference preference = new PushPreference();
        final ProgressDialog progressDialog = ProgressDialog.show(this, (" Push Notification"), "Sending your prefernece to server", true);
        progressDialog.show();
        // Reverses the display mapping: the current source name is sent back as the previous one,
        // and the capitalized display name is lower-cased, so "Orders" goes out as "orders".
        String issueName = this.appNames.get(position).toLowerCase();
        if (issueName.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.current_source_app_name))) {
            issueName = BaseApplication.getInstance().getString(R.string.previous_source_app_name);
        }

        // The request carries exactly one issue, the tapped app.
        preference.issues = new String[1];
        preference.issues[0] = issueName.toLowerCase();
        // The checked row moves only when this request succeeds, and until then the list keeps the
        // previous selection.
        this.commonApi.getPushPreferenceApp(preference, new PushNotificationSettingsActivity$2(this, position, progressDialog));
    }
}
