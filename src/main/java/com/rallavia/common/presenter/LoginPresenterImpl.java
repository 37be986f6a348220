/*
 * Drives the login screen: it fills and checks the form, signs the user in, stores the result and
 * sends the user on to the next screen. There are two routes. login sends the form straight
 * through LoginApi. loginWithOAuth gets a device token (or reuses a valid one), trades it with the
 * password for a user token, swaps any existing AccountManager account for a new one and then
 * fetches the user response. Both routes end in LoginResponseCallback, which saves the response,
 * checks that the user may use this app and then opens an issue link, opens a notification or
 * calls the subclass's handleLoginResponse. The username, password and intent fields are set by
 * the entry methods and read later by the asynchronous callbacks, so they must be set before any
 * request starts.
 */
package com.rallavia.common.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.analytics.LoginErrorRecord;
import com.rallavia.common.features.FeatureRepository;
import com.rallavia.common.gcm.GCMConfiguration;
import com.rallavia.common.gcm.GCMConfiguration$onGCMRegisteredListener;
import com.rallavia.common.gcm.NotificationMessageManager;
import com.rallavia.common.interfaces.LoginPresenter;
import com.rallavia.common.interfaces.LoginView;
import com.rallavia.common.network.api.AuthenticatorApiBuilder;
import com.rallavia.common.network.api.NotificationApiBuilder;
import com.rallavia.common.network.api.OAuthApiBuilder;
import com.rallavia.common.network.login.LoginResolver;
import com.rallavia.common.network.models.DeviceTokenResponse;
import com.rallavia.common.network.models.ErrorResponse;
import com.rallavia.common.network.models.GcmRequestBody;
import com.rallavia.common.network.models.UserToken;
import com.rallavia.common.network.response.LoginResponse;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.oauth.OAuthErrorResponse;
import com.rallavia.common.oauth.OAuthManager;
import com.rallavia.common.preferences.BasePreferences;
import com.rallavia.common.preferences.LoginPreferences;
import com.rallavia.common.presenter.api.LoginApi;
import com.rallavia.common.ui.activity.UnauthorizedActivity;
import com.rallavia.common.ui.custom.NetworkErrorView;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.transport.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The base implementation of the LoginPresenter, used to authenticate
 * the user into the Elementum services.
 *
 * Subclasses handle the login response, opened issues and
 * notification records.
 */
public abstract class LoginPresenterImpl<ResponseModel extends LoginResponse>
        implements GCMConfiguration$onGCMRegisteredListener, LoginPresenter {

    /**
     * Kept static so the static nested callbacks can log errors without holding the outer
     * instance.
     */
    final static String logTag = LoginPresenterImpl.class.getSimpleName();

    /**
     * Protected so that subclasses, and the static callbacks through their presenter reference,
     * can drive the screen.
     */
    protected LoginView view;
    /**
     * Holds the username from the latest login that passed validation; callbacks later save it,
     * send it in the user-token request and use it as the stored account name.
     */
    String username;
    /**
     * Holds the password from the latest login that passed validation; it is sent in the
     * user-token request, saved to preferences and stored in the account bundle.
     */
    String password;
    /**
     * Set by login, loginWithOAuth or handleIntent before any request starts; read after a
     * successful login to choose an issue link, a notification or normal handling.
     */
    Intent intent;

    private LoginApi loginApi;
    /**
     * Created only inside loginWithOAuth once the input passes, so requestDeviceToken and
     * requestUserToken rely on that method having run first.
     */
    private OAuthApiBuilder.OAuthApi oauthApi;
    private Context context;

    public LoginPresenterImpl(LoginView view, LoginApi loginApi, Context context) {
        this.view = view;
        this.context = context;
        this.loginApi = loginApi;
    }

    @Override
    public final void selectServer(LoginResolver.CredentialsServerItem server) {
        // Fills the form from a predefined server entry and records demo mode; it does not start a
        // login.
        boolean isDemo = LoginResolver.CredentialsServerItem.isDemo(server);
        BaseApplication.getLoginPreferences().setDemo(isDemo);
        view.setUsername(server.getLogin());
        view.setPassword(server.getPassword());
        view.setServerUrl(server.getServerUrl());
    }

    @Override
    public final void forgotPassword(String login, String serverUrl) {
        // The server URL is saved only when one is given, so an empty value keeps the stored URL.
        if (!TextUtils.isEmpty(serverUrl)) {
            BaseApplication.getLoginPreferences().setServerUrl(serverUrl);
        }

        // Extras stay null when no login is given, so the screen opens with nothing filled in.
        Bundle extras = null;
        if (!TextUtils.isEmpty(login)) {
            extras = new Bundle();
            extras.putString("login", login);
        }

        view.openForgotPassword(extras);
    }

    @Override
    public final void loginWithOAuth(String user, String pass, String paramURL, Intent intent) {
        LoginPreferences preferences = BaseApplication.getLoginPreferences();
        OAuthManager oAuthManager = OAuthManager.getInstance();
        // The intent is stored before validation, so a rejected attempt still replaces the
        // previous one.
        this.intent = intent;
        if (validateInput(user, pass, paramURL)) {
            username = user;
            password = pass;
            view.showProgress();
            // The credentials and server are saved before any network call, so they are kept even
            // if a later token request fails.
            preferences.saveLogin(username);
            preferences.savePassword(password);
            preferences.setServerUrl(paramURL);

            oauthApi = new OAuthApiBuilder().createApi();

            //We already have a valid OAuth device token in the app
            if(oAuthManager.isTokenValid("oauth.token.type.device")) {
                // Reusing a stored valid device token skips the device-token request;
                // requestUserToken then either fetches the user or asks for a new user token.
                requestUserToken(OAuthManager.getInstance().getAuthToken(
                    "oauth.token.type.device"));
            } else {
                requestDeviceToken();
            }
        }
    }

    @Override
    public final void restoreForm() {
        LoginPreferences preferences = BaseApplication.getLoginPreferences();

        // The password is restored only when credentials are stored; the username and server URL
        // are always set from whatever preferences hold.
        if(preferences.hasCredentials()) {
            view.setPassword(preferences.getPassword());
        }

        view.setUsername(preferences.getLogin());
        view.setServerUrl(preferences.getServerUrl());
        view.setBackgroundImage(R.drawable.bg_login);
        view.setAppName(view.getContext().getString(R.string.app_name));
        view.setProgressMessage(view.getContext().getString(R.string.logging_in));
        view.setProgressMessageColor(view.getContext().getResources().getColor(R.color.text_light));
    }

    @Override
    public final void loginIfCredentialsStored(String argUsername, String argPassword, String argServerUrl, Intent i) {
        // Auto-login runs only when credentials are stored, but login gets the caller's arguments,
        // not the stored values.
        boolean login = BaseApplication.getLoginPreferences().hasCredentials();
        if (login) {
            login(argUsername, argPassword, argServerUrl, i);
        }
    }

    @Override
    public final void loadServers() {
        LoginResolver loginResolver = new LoginResolver();
        List<LoginResolver.CredentialsServerItem> items   = new ArrayList<>();
        // Servers are parsed from the credentials XML resource and copied into a fresh list for
        // the view.
        items.addAll(loginResolver.getServers(context, R.xml.credentials));

        view.showServers(items);
    }

    @Override
    public final void login(String username, String password, String server, Intent intent) {
        // Unlike the OAuth route, nothing is saved here up front; LoginResponseCallback saves the
        // username and password only after a successful, eligible response.
        this.intent = intent;
        if (!validateInput(username, password, server)) {
            return;
        }

        this.username = username;
        this.password = password;

        LoginResponseCallback callback = new LoginResponseCallback();

        // The callback runs asynchronously, so the progress shown below appears right after the
        // request is sent.
        loginApi.login(username, password, server, callback);

        view.showProgress();
    }

    protected final void registerGcmIfNeeded() {
        GCMConfiguration gcmConfig = GCMConfiguration.getInstance();
        // An empty registration ID means the device is not registered yet; the register call takes
        // this presenter as listener, so onRegistered is reached either way.
        if (gcmConfig
                .getRegistrationId(view.getContext()).isEmpty()) {
            // There is no registration ID yet - Register with GCM Service!
            gcmConfig.register(view.getActivity(), this);
        } else {
            // Already registered
            onRegistered();
        }
    }

    protected final void handleNotificationOpen() {
        Intent intent = this.intent;
        // Both extras come from the notification that launched the screen; with no GUID nothing
        // happens here.
        String guid = intent.getStringExtra("NotificationModelGUID");
        String type = intent.getStringExtra("NotificationType");

        if (guid != null) {
            view.showProgress();
            Object notificationRecord = createNotificationRecord(guid, type);
            view.logAction("PushNotificationOpen", "state_change", "sys_notification", notificationRecord);

            // The notification was opened, clear it if it's present
            int id = guid.hashCode();
            NotificationMessageManager.getInstance().removeMessages(id);

            // Only the type "issue" leads on to a screen; other types are just logged and cleared.
            if ("issue".equals(type)) {
                handleIssue(guid);
            }
        }
    }

    //This is handled by app specific login presenters
    protected abstract void handleLoginResponse(ResponseModel responseModel);

    /**
     * Subclasses open the issue with this GUID; it may be null when it comes from a URI without an
     * id parameter.
     */
    protected abstract void handleIssue(String guid);

    protected abstract Object createNotificationRecord(String guid, String type);

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows; for
     * example, an empty username and password shows only the username error. The server is
     * required only when its field is visible.
     */
    private boolean validateInput(String username, String password, String server) {
        boolean valid = false;

        if (TextUtils.isEmpty(username)) {
            view.showUsernameError(view.getContext().getString(R.string.username_empty_err));
        } else if (TextUtils.isEmpty(password)) {
            view.showPasswordError(view.getContext().getString(R.string.password_empty_err));
        } else if (view.isServerUrlVisible() && TextUtils.isEmpty(server)) {
            view.showServerUrlError(view.getContext().getString(R.string.server_url_err));
        } else {
            valid = true;
        }

        return valid;
    }

    private void  fetchUserResponse() {
        // A new authenticator API is built for each call; the response goes through
        // LoginResponseCallback, so the OAuth route ends in the same success handling as a direct
        // login.
        final AuthenticatorApiBuilder.AuthenticateApi authApi =
                new AuthenticatorApiBuilder().createApi();
        authApi.getUserResponse(new LoginResponseCallback());
    }

    @Override
    public final void onRegistered() {
        GcmRequestBody body = GcmRequestBody.getGcmRequestBody();
        // With no request body, registration is skipped; otherwise the server's reply is ignored
        // by NotificationRegistrationCallback.
        if (body != null) {
            final NotificationApiBuilder.NotificationApi notificationApi =
                    new NotificationApiBuilder().createApi();
            notificationApi.registerGcmToServer(GcmRequestBody.getGcmRequestBody(),
                    new NotificationRegistrationCallback());
        }
    }

    @Override
    public final void handleIntent(Intent i) {
        this.intent = i;

        LoginPreferences preferences = BaseApplication.getLoginPreferences();
        // A logged-in or an expired session both lead to fetching the user again; in any other
        // state the form is left for manual entry.
        if(preferences.isLoggedIn()) {
            view.showProgress();
            fetchUserResponse();
        } else if (preferences.isSessionExpired()) {
            view.showProgress();
            fetchUserResponse();
        }
    }

    /**
     * A call back that is invoked when a response is returned by the api
     * interface.
     */
    private class LoginResponseCallback implements Callback {
        @Override
        public void success(Object o, Response response) {
            // The cast throws if the API returns anything other than a LoginResponse.
            LoginResponse loginResponse = (LoginResponse) o;

            String appName = CommonUtils.getAppName(BaseApplication.getInstance(), false);
            LoginUserResponse user = loginResponse.getUser();
            // Features are loaded and the user is saved before the eligibility check, so an
            // ineligible user's data is stored too.
            FeatureRepository.getInstance().loadFeatures(user.getFeatures());
            LoginPreferences preferences = BaseApplication.getLoginPreferences();
            preferences.saveLoginResponse(user);
            preferences.setAccountRemoved(false);

            // Eligibility is decided by the user response for this app's name; only eligible users
            // get their credentials saved and go on into the app.
            if (user.isUserApplicableForApp(appName)) {
                preferences.setAmIEligible(true);
                preferences.saveLoginResponse(loginResponse);
                preferences.setAutoLoginEnabled(user.isAutoLoginEnabled(appName));
                view.showProgress();
                preferences.saveLogin(LoginPresenterImpl.this.username);
                preferences.savePassword(LoginPresenterImpl.this.password);
                AnalyticsManager.getInstance().logAction("LoginSuccess",
                        "button_press", "ui_action");

                BaseApplication.saveLoginResponse(loginResponse);

                //Update the User in the Analytics Context
                BasePreferences basePreferences = BaseApplication.getPreferences();
                AnalyticsManager analyticsInstance = AnalyticsManager.getInstance();
                // The analytics state is copied from the preferences that saveLoginResponse has
                // just updated, so it must come after that call.
                analyticsInstance.analyticsContext.analyticsState.email = basePreferences.getUserBid();
                analyticsInstance.analyticsContext.analyticsState.enterprise = basePreferences.getEnterpriseBid();
                analyticsInstance.analyticsContext.analyticsState.organization = basePreferences.getOrganization();

                // An issue link in the intent takes priority over notification extras, which take
                // priority over subclass handling; push registration runs only when no issue link
                // was handled.
                if (!handleIssueIntent()) {
                    if (hasNotificationGuid()) {
                        handleNotificationOpen();
                    } else {
                        handleLoginResponse((ResponseModel) loginResponse);
                    }

                    //Only register for GCM if loading into a view
                    registerGcmIfNeeded();
                }

                // The login activity closes in both branches; an ineligible user is sent to the
                // no-access screen first.
                view.finishActivity();
            } else {
                preferences.setAmIEligible(false);
                LoginErrorRecord.LoginError loginErrorRecord = new LoginErrorRecord.LoginError();
                // Status -1 marks an ineligible user in analytics, apart from the -2 that
                // failure() records for a failed request.
                loginErrorRecord.statusCode = -1;
                AnalyticsManager.getInstance().logAction("LoginFailure",
                    "sign_in", "ui_action", loginErrorRecord);
                view.openNoAccess();
                view.finishActivity();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // On any request failure the form comes back and the account is flagged as removed.
            view.showForm();
            BaseApplication.getLoginPreferences().setAccountRemoved(true);

            LoginErrorRecord.LoginError loginErrorRecord = new LoginErrorRecord.LoginError();
            loginErrorRecord.statusCode = -2;
            AnalyticsManager.getInstance().logAction("LoginFailure",
                    "sign_in", "ui_action", loginErrorRecord);
        }

    }

    /**
     * Callback for removing the existing Elementum Account
     * before the new one is stored
     */
    static class AccountRemovalCallback implements AccountManagerCallback<Boolean> {

        /**
         * These fields carry the new account's data until the asynchronous removal of the old
         * account finishes.
         */
        private String accountName;
        private String accountType;

        private LoginPresenterImpl presenter;
        private UserToken token;

        AccountRemovalCallback(LoginPresenterImpl presenter,
                final String accountName, final String accountType, final UserToken token) {

            this.presenter = presenter;
            this.accountName = accountName;
            this.accountType = accountType;
            this.token = token;
        }

        /**
         * On success the new account is stored,
         * otherwise an error message is shown
         */
        @Override
        public void run(AccountManagerFuture<Boolean> accountManagerFuture) {
            // Starts as false, so a cancelled or failed removal goes to the error branch.
            Boolean success = false;
            try {
                success = accountManagerFuture.getResult();
            } catch (OperationCanceledException | IOException |
                    AuthenticatorException e) {
                //Treated as a failed removal
            }

            if (success) {
                // The new account is stored only after the old one is gone, which keeps the device
                // to a single account of this type.
                presenter.storeAccount(accountName, accountType, token);
            } else {
                BaseApplication app = BaseApplication.getInstance();
                NetworkErrorView.broadcastMessageWithDuration(app,
                    app.getString(R.string.error_removing_account),
                        Toast.LENGTH_SHORT);
            }

        }
    }

    /**
     * A call back that handles the user token response from the server.
     */
    static class UserTokenCallback implements Callback {

        private LoginPresenterImpl presenter;

        UserTokenCallback(LoginPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public void success(Object o, Response response) {
            // The cast assumes the token endpoint returned a UserToken.
            UserToken userToken = (UserToken) o;
            storeAccountFromToken(presenter, userToken);
        }

        @Override
        public void failure(RetrofitError error) {

            Log.e(logTag, "Failure to request user token");

            //If we have a 401 and the invalid_device_assertion response, then refresh the device token
            if(error.getKind() == RetrofitError.Kind.HTTP && error.getResponse().getStatus() == 401) {

                // Null-checked below, since the error body may not parse into an OAuth error.
                OAuthErrorResponse oAuthErrorResponse =
                        (OAuthErrorResponse)error.getBodyAs(OAuthErrorResponse.class);

                // A rejected device assertion drops the stored device token and starts again from
                // a new device token, which leads back to requestUserToken.
                if(oAuthErrorResponse != null && oAuthErrorResponse.error != null && oAuthErrorResponse.error.equals("elem_invalid_device_assertion")) {
                    OAuthManager.getInstance().invalidateToken("oauth.token.type.device");
                    presenter.requestDeviceToken();
                } else {

                    // For any other 401 the error response is left empty unless an OAuth body was
                    // parsed; the user is then sent out of the app to the login form.
                    ErrorResponse errorResponse = new ErrorResponse();
                    if (oAuthErrorResponse != null) {
                        errorResponse.setErrorCode(oAuthErrorResponse.elem_errorCode);
                        errorResponse.setErrorMessage(oAuthErrorResponse.error_description);
                    }

                    //If we have an oauth error, then kick the user out of the application and display the
                    // login form
                    UnauthorizedActivity.showForError(BaseApplication.getInstance().getLoginActivityClass(), errorResponse);
                }
            } else {
                // Network errors and non-401 HTTP errors return to the form and show a
                // server-unavailable message.
                presenter.view.showForm();
                showServerUnavailable(presenter);
            }

        }

    }

    /**
     * A call back that ignores the result of registering
     * the GCM token with the server.
     */
    class NotificationRegistrationCallback implements Callback {

        /**
         * Registration failure is ignored on purpose; login does not depend on it.
         */
        @Override
        public void failure(RetrofitError error) {
        }

        @Override
        public void success(Object o, Response response) {
            //Do nothing with this
        }
    }

    /**
     * A call back class that handles the device token callback from the server
     * once the initial login method completes.
     */
    static class DeviceTokenCallback implements Callback {

        private LoginPresenterImpl presenter;

        DeviceTokenCallback(LoginPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public void success(Object o, Response response) {
            // The access token from this response becomes the device assertion in the user-token
            // request.
            DeviceTokenResponse tokenResponse = (DeviceTokenResponse) o;
            presenter.requestUserToken(tokenResponse.getAccess_token());
        }

        @Override
        public void failure(RetrofitError error) {
            Log.e(logTag, "Failure on device token request", error);
            // On failure the form returns for another attempt and a server-unavailable message is
            // shown.
            presenter.view.showForm();
            showServerUnavailable(presenter);
        }

    }

    private boolean handleIssueIntent() {
        boolean handled = false;

        Intent intent = this.intent;
        Uri uri = intent.getData();

        // Host and path are joined before the "issue" check; for example, host "app" and path
        // "/issue/view" give "app/issue/view", which matches. The id parameter may be null.
        if (uri != null && (uri.getHost() + uri.getPath()).contains("issue")) {
            String guid = uri.getQueryParameter("id");
            view.showProgress();
            handleIssue(guid);
            handled = true;
        }

        return handled;
    }

    private boolean hasNotificationGuid() {
        // True for any notification GUID, even an empty one; only a missing extra gives false.
        return intent.getStringExtra("NotificationModelGUID") != null;
    }

    final void requestDeviceToken() {
        Context context = BaseApplication.getInstance();
        String appName = CommonUtils.getAppName(context);
        // The app name is lowercased and sent with the fixed client_credentials grant type; the
        // answer goes to DeviceTokenCallback.
        oauthApi.getDeviceToken(appName.toLowerCase(), "client_credentials",
            "deviceToken", "GENERIC_NATIVE", new DeviceTokenCallback(this));
    }

    final void requestUserToken(String token) {

        //Check whether the current account in the AccountManager belongs to this user
        Account account = OAuthManager.getInstance().getElementumAccount();
        // Compares the account already on the device with the username held from this login; with
        // no account or a null name the result is false.
        boolean sameUsername = account != null && account.name != null && account.name.equals(username);

        //If we already are logged in
        if(OAuthManager.getInstance().isTokenValid("oauth.token.type.user") &&
                sameUsername) {
            fetchUserResponse();
        } else {
            String appName = CommonUtils.getAppName();
            //Else, request a new user token with the device token
            oauthApi.getUserToken("password", "userToken", username, password, appName.toLowerCase(),
                "device_assertion=" + token, new UserTokenCallback(this));
        }
    }

    private static void storeAccountFromToken(LoginPresenterImpl presenter, UserToken userToken) {

        Bundle result = new Bundle();
        // Account name and type are packed into a bundle and read back from the intent; the name
        // is the login username and the type is a fixed string.
        result.putString(AccountManager.KEY_ACCOUNT_NAME, presenter.username);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.rallavia.auth");
        result.putString(AccountManager.KEY_AUTHTOKEN, userToken.getAccessToken());
        result.putString(AccountManager.KEY_PASSWORD, presenter.password);
        final Intent res = new Intent();
        res.putExtras(result);

        final String accountName = res.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        final String accountType = res.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);

        // An existing account is removed first, and storing continues in AccountRemovalCallback
        // only if the removal succeeds; with no account, storing happens at once.
        if(OAuthManager.getInstance().getElementumAccount() != null) {
            //Remove the current account if present
            OAuthManager.getInstance().getAccountManager().removeAccount(
                    OAuthManager.getInstance().getElementumAccount(),
                    new LoginPresenterImpl.AccountRemovalCallback(presenter, accountName, accountType, userToken), null);
        } else {
            presenter.storeAccount(accountName, accountType, userToken);
        }

    }

    private void storeAccount(String accountName, String accountType, UserToken userToken) {
        Account account = new Account(accountName, accountType);
        AccountManager am = AccountManager.get(BaseApplication.getInstance());
        // Added with no password or user data; the tokens are kept through OAuthManager instead.
        am.addAccountExplicitly(account, null, null);

        OAuthManager.getInstance().setTokens(account, userToken.getAccessToken(), userToken.getRefreshToken(),
            userToken.getDeviceToken(), userToken.getTokenType(), userToken.getExpiresIn(),
            userToken.getDeviceTokenExpiration());

        LoginPreferences preferences = BaseApplication.getLoginPreferences();
        // The chosen server URL is stored with the account under its own key.
        OAuthManager.getInstance().setToken(account,
                preferences.getServerUrl(), "user_selected_server_url");

        // Once the account and tokens are stored, fetching the user hands control to
        // LoginResponseCallback.
        fetchUserResponse();
    }

    private static void showServerUnavailable(LoginPresenterImpl presenter) {
        BaseApplication app = BaseApplication.getInstance();
        // Shared by the token callbacks to show a short, app-wide server-unavailable message.
        NetworkErrorView.broadcastMessageWithDuration(app,
                app.getString(R.string.server_unavailable),
                Toast.LENGTH_SHORT);
    }
}
