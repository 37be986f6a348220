/*
 * Tells the user they have no access, with the app name formatted into the message. The dismiss
 * button, the back key and the home arrow all finish the screen, and the logout button opens the
 * logout dialog from the base class.
 */
package com.rallavia.common.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.rallavia.transport.R;

public class NoAccessActivity extends BaseLogoutSupportActivity implements View.OnClickListener {
    private boolean active;

    public NoAccessActivity() {
        super();
    }

    @Override
    protected String getScreenName() {
        return "NoAccess";
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons share this one handler and are told apart by view id. Clicks from any other
        // view do nothing.
        if (id == R.id.btn_dismiss) {
            this.finish();
        } else if (id == R.id.logout_user) {
            this.showLogoutDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_no_access);
        TextView access_view = (TextView) this.findViewById(R.id.no_access_textview);
        String app = this.getString(R.string.app_name);
        // String.format puts the app name into the message's format placeholder.
        access_view.setText((String.format(this.getString(R.string.no_access_message_1), new Object[]{app})));
        this.findViewById(R.id.btn_dismiss).setOnClickListener(this);
        this.findViewById(R.id.logout_user).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;
        switch (item.getItemId()) {
            // Returns true so the home arrow is marked handled, and all other items go to the
            // superclass.
            case android.R.id.home: {
                this.finish();
                value = true;
                break;
            }
            default: {
                value = super.onOptionsItemSelected(item);
                break;
            }
        }

        return value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.active = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
