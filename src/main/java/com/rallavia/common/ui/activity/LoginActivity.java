/*
 * Abstract account-authenticator login screen whose subclass supplies the presenter through
 * createPresenter. onCreate binds the form views and attaches small listener classes that read the
 * trimmed field text and forward it to the package-visible presenter. The presenter drives the
 * screen back through the LoginView methods: progress and form states, field errors and values,
 * the server picker, and navigation. The presenter is created last in onCreate, then receives the
 * launch intent in onResume and any later intent in onNewIntent. Debuggable builds show the server
 * URL field and selector, and other builds hide both.
 */
package com.rallavia.common.ui.activity;

import android.accounts.AccountAuthenticatorActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.interfaces.LoginPresenter;
import com.rallavia.common.interfaces.LoginView;
import com.rallavia.common.network.login.LoginResolver;
import com.rallavia.common.presenter.LoginPresenterImpl;
import com.rallavia.common.ui.custom.BackgroundBitmapDrawable;
import com.rallavia.common.ui.custom.StyledEditText;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.common.utils.ProgressShowToggle.State;
import com.rallavia.common.utils.TypeFaces;
import com.rallavia.transport.R;

import java.util.List;

public abstract class LoginActivity extends AccountAuthenticatorActivity implements LoginView {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private RelativeLayout rootLayout;
    private LinearLayout loginForm;
    private FrameLayout progressFrame;
    protected StyledEditText usernameInput;
    protected StyledEditText passwordInput;
    private StyledEditText urlInput;
    private TextView appNameView;
    private ProgressShowToggle progressToggle;
    /**
     * Package-visible so the listener classes can reach it. They read it at event time, and it
     * stays null until the end of onCreate.
     */
    LoginPresenter presenter;
    private View forgotPassLabel;
    private AnalyticsManager analytics = AnalyticsManager.getInstance();

    protected abstract LoginPresenterImpl createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_login);
        final boolean isDebuggable = BaseApplication.isDebuggable();
        BaseApplication.getInstance();

        final View loginProgress = findViewById(R.id.progress);
        final Button loginButton = (Button) findViewById(R.id.login_button);
        View urlSelector = findViewById(R.id.url_selector);
        usernameInput = (StyledEditText) findViewById(R.id.login_username);
        passwordInput = (StyledEditText) findViewById(R.id.login_password);
        progressFrame = (FrameLayout) findViewById(R.id.login_progress_frame);
        passwordInput = (StyledEditText) findViewById(R.id.login_password);
        urlInput = (StyledEditText) findViewById(R.id.login_url);
        appNameView = (TextView) findViewById(R.id.app_name);
        forgotPassLabel = findViewById(R.id.label_forgot_pass);
        loginForm = (LinearLayout) findViewById(R.id.login_form);
        rootLayout = (RelativeLayout) findViewById(R.id.root);

        // Whichever field is last gets the Done key and the login listener: the URL field in
        // debuggable builds, the password field otherwise.
        final EditText lastEdit = isDebuggable ? urlInput : passwordInput;
        progressToggle = new ProgressShowToggle(this, loginProgress, loginForm);
        progressToggle.addExtraViews(new View[]{forgotPassLabel});
        // One instance serves both fields, and it tells them apart by comparing the event's view
        // with usernameInput and passwordInput.
        LoginActivity$ValidateFieldListener listener = new LoginActivity$ValidateFieldListener(this, (byte) 0);
        usernameInput.setOnEditorActionListener(listener);
        passwordInput.setOnEditorActionListener(listener);
        loginButton.setOnClickListener(new LoginActivity$LoginClickListener(this, (byte) 0));
        // An EditText holds a single editor listener, so in non-debuggable builds this replaces
        // the validation listener just set on the password field, and Done triggers login instead.
        lastEdit.setOnEditorActionListener(new LoginActivity$ImeLoginListener(this, (byte) 0));
        forgotPassLabel.setOnClickListener(new LoginActivity$ForgotPassListener(this, (byte) 0));
        if (isDebuggable) {
            urlSelector.setOnClickListener(new LoginActivity$CredentialPopupClickListener(this, (byte) 0));
        } else {
            passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The URL field stays in the layout but hidden, so isServerUrlVisible returns false
            // while getUrlText still reads whatever text it holds.
            urlInput.setVisibility(View.GONE);
            urlSelector.setVisibility(View.GONE);
        }
        lastEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        loginButton.setTypeface(TypeFaces.loadTypeface(this, "ProximaNova-Regular.ttf"));
        loginProgress.setVisibility(View.GONE);
        // Created only after the views and listeners exist, and restoreForm runs immediately,
        // before onResume passes the intent to handleIntent.
        presenter = createPresenter();
        presenter.restoreForm();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Uses the new intent argument directly. Because setIntent is not called, getIntent in
        // onResume and in the login listeners still returns the launch intent.
        presenter.loginIfCredentialsStored(getUsernameText(), getPasswordText(), getUrlText(), intent);
    }

    /**
     * Leading and trailing whitespace is dropped, so "  user1 " reaches the presenter as "user1";
     * the password and URL getters trim the same way.
     */
    final String getUsernameText() {
        return usernameInput.getText().toString().trim();
    }

    final String getPasswordText() {
        return passwordInput.getText().toString().trim();
    }

    final String getUrlText() {
        return urlInput.getText().toString().trim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        presenter.handleIntent(getIntent());
    }

    @Override
    public final void showForm() {
        // showForm and showProgress set the same views to opposite states. Both keep the progress
        // frame visible, and INVISIBLE rather than GONE keeps the form's space in the layout while
        // loading.
        progressToggle.setState(ProgressShowToggle.State.CONTENT);
        progressFrame.setVisibility(View.VISIBLE);
        loginForm.setVisibility(View.VISIBLE);
        forgotPassLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setBackgroundImage(int resId) {
        final Resources res = getResources();
        final Bitmap backgroundImage = BitmapFactory.decodeResource(res, resId);
        final BackgroundBitmapDrawable drawable = new BackgroundBitmapDrawable(res, backgroundImage);
        rootLayout.setBackground(drawable);
    }

    @Override
    public final void openForgotPassword(Bundle args) {
        launchActivity(ForgotPasswordActivity.class, args, null);
    }

    /**
     * Copies only the extras and data URI of the given intent into a fresh explicit intent for
     * clazz, so its action and flags are not carried over.
     */
    protected final void launchActivity(Class<? extends BaseActivity> clazz, Intent intent) {
        final Bundle extras = intent.getExtras();
        final Uri data = intent.getData();
        launchActivity(clazz, extras, data);
    }

    /**
     * Null extras or data are skipped, so openNoAccess with two nulls starts clazz with a bare
     * intent.
     */
    private void launchActivity(Class<? extends BaseActivity> clazz, Bundle extras, Uri data) {
        final Intent intent = new Intent(this, clazz);
        if (null != extras) {
            intent.putExtras(extras);
        }
        if (null != data) {
            intent.setData(data);
        }
        startActivity(intent);
    }

    @Override
    public final void showUsernameError(String error) {
        usernameInput.setError(error);
    }

    @Override
    public final void showServers(List<LoginResolver.CredentialsServerItem> credsList) {
        // The resolver pairs the list with a listener. A dialog row click goes through
        // LoginActivity$1, which looks up the item by position and passes it on to
        // presenter.selectServer.
        final LoginResolver loginResolver = new LoginResolver();
        loginResolver.listener = new LoginActivity$CredentialItemListener(this, (byte) 0);
        loginResolver.items = credsList;
        // An ArrayAdapter with simple_list_item_1 shows each item's toString as the row text.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Pick account")
                .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, credsList),
                    new LoginActivity$1(this, loginResolver))
                .create();
        dialog.show();
    }

    @Override
    public final void showProgress() {
        progressToggle.setState(ProgressShowToggle.State.PROGRESS);
        progressFrame.setVisibility(View.VISIBLE);
        loginForm.setVisibility(View.INVISIBLE);
        forgotPassLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void setProgressMessageColor(int color) {
        progressToggle.setMessageColor(color);
    }

    @Override
    public final void showPasswordError(String error) {
        passwordInput.setError(error);
    }

    @Override
    public final void showServerUrlError(String error) {
        urlInput.setError(error);
    }

    @Override
    public final boolean isServerUrlVisible() {
        // False in non-debuggable builds, where onCreate hides the URL field with GONE.
        return urlInput.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void openNoAccess() {
        launchActivity(NoAccessActivity.class, null, null);
    }

    @Override
    public final void setUsername(String username) {
        usernameInput.setText(username);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final void setPassword(String password) {
        passwordInput.setText(password);
    }

    @Override
    public final void setServerUrl(String url) {
        urlInput.setText(url);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public final void setAppName(String appName) {
        appNameView.setText(appName);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Static so it can run without an activity instance. It needs the application to be a
     * BaseApplication, because the application context is cast to it.
     */
    public static void restartApp() {
        final Context context = BaseApplication.getInstance().getApplicationContext();
        final BaseApplication application = (BaseApplication) context;
        final Intent loginActivity = new Intent(context, application.getLoginActivityClass());
        // NEW_TASK is required when starting from the application context, and CLEAR_TASK with it
        // removes the existing task's activities, leaving the login activity alone in the new
        // task.
        loginActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginActivity);
    }

    @Override
    public final void setProgressMessage(String message) {
        progressToggle.setMessage(message);
    }

    @Override
    public void logAction(String action, String actionType, String category, Object data) {
        // Both overloads forward unchanged to the AnalyticsManager instance fetched when the
        // activity is constructed.
        analytics.logAction(action, actionType, category, data);
    }

    @Override
    public void logAction(String action, String actionType, String category, Object data, String screen, String feature, String workflowName, String workflowState) {
        analytics.logAction(action, actionType, category, data, screen, feature, workflowName, workflowState);
    }
}
