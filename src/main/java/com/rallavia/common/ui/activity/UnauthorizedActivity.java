/*
 * Shows a blocking screen when a request fails with an authorization or login error, and offers
 * the user a way back to sign-in. The static showForError starts it from the application context,
 * passing the caller's class name and the error as JSON extras. onCreate turns these extras back
 * into objects, then picks the title, message and buttons from the error code. The static canShow
 * flag lets only one instance be launched at a time. The flag is set again only by a button
 * handler just before it finishes the screen.
 */
package com.rallavia.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.interfaces.BaseView;
import com.rallavia.common.network.models.ErrorResponse;
import com.rallavia.common.ui.custom.StyledButtonView;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.utils.StringUtils;
import com.rallavia.transport.R;

import java.util.HashMap;

public class UnauthorizedActivity extends AppCompatActivity implements BaseView {
    /**
     * Maps server error codes to title string resources. It is consulted only when the error
     * carries no title of its own, and a code that is not in the map gets the literal title
     * "Error".
     */
    private static final HashMap<String, Integer> errorMessageIds = new HashMap<>();
    private StyledTextView titleView;
    private StyledTextView messageView;
    private StyledButtonView actionButton;
    private StyledButtonView cancelButton;
    private LinearLayout baseLayout;
    private LinearLayout buttonBaseLayout;
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();

    static {
        errorMessageIds.put("USER_PASSWORD_MISMATCH", R.string.invalid_login);
        errorMessageIds.put("USER_PASSWORD_MISMATCH_WITH_LOCKED_OUT_WARNING", R.string.invalid_login);
        errorMessageIds.put("MAX_LOGIN_FAILURES_REACHED", R.string.locked_out);
        errorMessageIds.put("IDLE_ACTIVE_ACCOUNT", R.string.locked_out);
        errorMessageIds.put("MAX_LOGIN_FAILURES_REACHED_WITH_TIMEOUT", R.string.locked_out);
        errorMessageIds.put("GENERIC_ERROR", R.string.generic_error);
    }

    /**
     * Resolved from the CLASS_NAME extra in onCreate. It stays null if Class.forName fails, and
     * then the default action button logs out but starts nothing and leaves this screen open.
     */
    Class<?> targetClass;
    private ErrorResponse errorResponse;
    /**
     * Shared by every instance. showForError clears it when it launches the screen, and while it
     * is false, any further showForError call does nothing. Each button handler that finishes the
     * screen sets it back to true first.
     */
    static boolean canShow = true;

    /**
     * The caller's class is sent as its name, since an extra carries a string rather than a Class
     * object, and onCreate rebuilds it with Class.forName. The error travels as a JSON string made
     * by StringUtils.toJson.
     */
    public static void showForError(Class activity, ErrorResponse errorResponse) {
        if (canShow) {
            canShow = false;
            String className = activity.getName();
            Context context = BaseApplication.getInstance().getApplicationContext();
            Intent unauthorizedIntent = new Intent(context, UnauthorizedActivity.class);
            // The context is the application context rather than an activity, so starting an
            // activity from it requires FLAG_ACTIVITY_NEW_TASK.
            unauthorizedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            unauthorizedIntent.putExtra("CLASS_NAME", className);
            String errorString = StringUtils.toJson(errorResponse);
            unauthorizedIntent.putExtra("ERROR_OBJ", errorString);
            context.startActivity(unauthorizedIntent);
        }
    }

    /**
     * Back is swallowed, so the user can leave only through one of the buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_elementum);

        Bundle extras = getIntent().getExtras();
        String className = extras.getString("CLASS_NAME");

        try {
            targetClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        String errorStr = extras.getString("ERROR_OBJ");

        // A missing or empty ERROR_OBJ leaves errorResponse null, so the session-expired title and
        // message set below stay in place.
        if (!TextUtils.isEmpty(errorStr)) {
            errorResponse = StringUtils.fromJson(ErrorResponse.class, errorStr);
        }

        baseLayout = (LinearLayout) findViewById(R.id.base_layout);
        baseLayout.setBackgroundResource(R.color.white);

        buttonBaseLayout = (LinearLayout) findViewById(R.id.button_base_layout);
        buttonBaseLayout.setPadding(0, 0, 0, 0);


        titleView = (StyledTextView) findViewById(R.id.title);
        // These defaults are overwritten further down when an error object is present.
        titleView.setText(R.string.session_expired);
        titleView.setVisibility(View.VISIBLE);

        messageView = (StyledTextView) findViewById(R.id.message);
        messageView.setText(R.string.session_expired_msg);
        messageView.setVisibility(View.VISIBLE);

        actionButton = (StyledButtonView) findViewById(R.id.btn_action);
        actionButton.setText(R.string.sign_in_again);

        actionButton.setVisibility(View.VISIBLE);


        cancelButton = (StyledButtonView) findViewById(R.id.btn_cancel);
        cancelButton.setVisibility(View.GONE);

        if (errorResponse != null) {

            // The server's message replaces the default session-expired message.
            messageView.setText(errorResponse.getErrorMessage());

            actionButton.setVisibility(View.VISIBLE);
            String errorTitle = null;

            if (errorResponse == null) {
                errorTitle = "Error";
            } else if (TextUtils.isEmpty(errorResponse.getErrorTitle())) {
                // The title is the server title when it is not empty, otherwise the mapped
                // resource for the code, otherwise "Error". For example, code
                // MAX_LOGIN_FAILURES_REACHED with an empty title shows the locked_out string,
                // while an unmapped code such as "X" shows "Error".
                errorTitle = errorMessageIds.containsKey(errorResponse.getErrorCode()) ? getString(errorMessageIds.get(errorResponse.getErrorCode())) : "Error";
            } else {
                errorTitle = errorResponse.getErrorTitle();
            }

            titleView.setText(errorTitle);

            String errorCode = errorResponse.getErrorCode();


            // Only these two lockout codes get the reset-password and cancel pair.
            // IDLE_ACTIVE_ACCOUNT also maps to the locked_out title, but it falls to the else
            // branch and gets a single OK button that logs out.
            if ("MAX_LOGIN_FAILURES_REACHED".equals(errorCode) || "MAX_LOGIN_FAILURES_REACHED_WITH_TIMEOUT".equals(errorCode)) {

                actionButton.setText(getString(R.string.reset_password));
                cancelButton.setText(getString(R.string.cancel));

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // canShow is reset before finishing so that a later error can open this
                        // screen again.
                        canShow = true;
                        UnauthorizedActivity.this.finish();
                        Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                        intent.putExtra("TITLE", getString(R.string.reset_password));
                        startActivity(intent);
                    }
                });
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        canShow = true;
                        UnauthorizedActivity.this.finish();
                        // Cancel finishes this screen and then hands off to
                        // LoginActivity.restartApp.
                        LoginActivity.restartApp();
                    }
                });
            } else {
                actionButton.setText(getString(R.string.ok));
                cancelButton.setVisibility(View.GONE);
                setupActionButton();
            }
        } else {
            setupActionButton();
        }

        // A touch outside the window does not dismiss the screen, so it stays blocking even when
        // shown with a dialog theme.
        setFinishOnTouchOutside(false);
    }

    /**
     * Wires the logout path. It clears the stored login and logs a Logout action, then resets
     * analytics in that order, so the action is recorded before the reset. It then starts
     * targetClass with NEW_TASK and CLEAR_TASK, which drops the existing back stack and makes the
     * target the root.
     */
    private void setupActionButton() {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BaseApplication.getLoginPreferences().logout(null);

                if (targetClass != null) {
                    logAction("Logout", "button_press", "ui_action", null);
                    resetAnalytics();
                    Intent intent = new Intent(getApplicationContext(), targetClass).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent);

                    UnauthorizedActivity.canShow = true;
                    UnauthorizedActivity.this.finish();
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view is logged on every resume, not only on the first one.
        analyticsManager.logScreen("Unauthorized", null);
    }

    @Override
    public void logAction(String action, String actionType, String category, Object data) {
        analyticsManager.logAction(action, actionType, category, data);
    }

    @Override
    public void logAction(String action, String actionType, String category, Object data, String screen, String feature, String workflowName, String workflowState) {
        analyticsManager.logAction(action, actionType, category, data, screen, feature,
                workflowName, workflowState);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Declared final so that subclasses cannot change how analytics state is cleared during
     * logout.
     */
    protected final void resetAnalytics() {
        analyticsManager.reset();
    }

    @Override
    public void finishActivity() {
        this.finish();
    }
}
