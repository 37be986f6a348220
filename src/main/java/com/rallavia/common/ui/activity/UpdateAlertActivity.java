/*
 * Shows a blocking alert asking the user to update the app. The title and message come from string
 * resources, and the message has the app name formatted into it. The single button opens the app's
 * store page and then closes the alert. Back is ignored and touches outside are disabled, so that
 * button is the only way out.
 */
package com.rallavia.common.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.rallavia.common.ui.custom.StyledButtonView;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.transport.R;

public class UpdateAlertActivity extends Activity {

    private StyledTextView titleView;
    private StyledTextView messageView;
    private StyledButtonView actionButton;
    private StyledButtonView cancelButton;
    private LinearLayout baseLayout;
    private LinearLayout buttonBaseLayout;

    public static void show(Context context) {
        context.startActivity(new Intent(context, UpdateAlertActivity.class));
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, otherwise Android rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_elementum);

        baseLayout = (LinearLayout) findViewById(R.id.base_layout);
        baseLayout.setBackgroundResource(R.color.white);

        buttonBaseLayout = (LinearLayout) findViewById(R.id.button_base_layout);
        buttonBaseLayout.setPadding(0, 0, 0, 0);

        titleView = (StyledTextView) findViewById(R.id.title);
        titleView.setText(R.string.update);
        titleView.setVisibility(View.VISIBLE);

        messageView = (StyledTextView) findViewById(R.id.message);
        String message = getString(R.string.update_app_msg, getString(R.string.app_name));
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);

        actionButton = (StyledButtonView) findViewById(R.id.btn_action);
        cancelButton = (StyledButtonView) findViewById(R.id.btn_cancel);
        // Only one choice is offered, so the cancel button from the shared layout is hidden.
        cancelButton.setVisibility(View.GONE);

        actionButton.setText(R.string.update_btn_text);
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // The URI is the market_place_uri string resource with this app's package name
                // appended.
                browserIntent.setData(Uri.parse(getString(R.string.market_place_uri) + getPackageName()));
                // If no installed app can handle the store link, the exception is swallowed and
                // the alert still closes through exit.
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    // No app can open the store link
                }
                exit();
            }
        });

        setFinishOnTouchOutside(false);
    }

    private void exit() {
        this.finish();
    }
}
