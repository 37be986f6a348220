package com.rallavia.common.oauth;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.rallavia.common.BaseApplication;

import java.io.IOException;

/**
 * Singleton wrapper over AccountManager for the app's one account. Tokens, expiries, token type
 * and server URL are all kept as auth tokens under the keys in OAuthConstants. It also lets only
 * one token refresh run at a time.
 */
public class OAuthManager {
    private static OAuthManager _instance  = null;
    private static final String TAG = "OAuthManager";

    // Defines whether there is an account refresh request is in progress for one or more requests
    private volatile boolean isRequestInProgress = false;

    /**
     * No Param Constructor.
     */
    private  OAuthManager() {
        // Do Nothing
    }


    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized OAuthManager getInstance() {
        if (null == _instance) {
            _instance = new OAuthManager();
        }
        return _instance;
    }

    /**
     * Builds a bundle holding the intent that launches the login activity.
     * @return bundle containing the login activity intent
     */
    public Bundle createLoginActivityIntent(Bundle response, AccountAuthenticatorResponse accountAuthenticatorResponse,
                                            String accountName, String accountType, String authTokenType) {
        // Unchecked cast; the configured login class must be an Activity for the intent to launch.
        Class launchActivity = (Class<? extends Activity>)BaseApplication.getInstance().getLoginActivityClass();
        Intent loginActivityIntent = new Intent(BaseApplication.getInstance(), launchActivity);
        loginActivityIntent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);
        loginActivityIntent.putExtra(OAuthConstants.ARG_ACCOUNT_NAME, accountName);
        loginActivityIntent.putExtra(OAuthConstants.ARG_ACCOUNT_TYPE, accountType);
        loginActivityIntent.putExtra(OAuthConstants.PARAM_AUTHTOKEN_TYPE, authTokenType);

        // place the login intent to response to have the LoginActivity be launched by AccountManager
        response = new Bundle();
        // The response bundle passed in is ignored. A new bundle holding KEY_INTENT is returned,
        // and AccountManager launches the login activity from it.
        response.putParcelable(AccountManager.KEY_INTENT, loginActivityIntent);
        return response;
    }


    /**
     * @return {@link Account} corresponding to an Elementum account on the android device.
     */
    public Account getElementumAccount() {
        // Only the first account of the type is used; any others are ignored.
        Account[] privilegedAccounts = getAccountManager().getAccountsByType(OAuthConstants.OAUTH_ACCOUNT_TYPE);

        if (privilegedAccounts.length == 0) {
            return null;
        }

        return privilegedAccounts[0];
    }

    /**
     * Find if an account exists in AccountManager
     * @return boolean true if there is an account
     */
    public boolean isAccountExist() {
        Account[] privilegedAccounts = getAccountManager().getAccountsByType(OAuthConstants.OAUTH_ACCOUNT_TYPE);
        return !(null == privilegedAccounts || privilegedAccounts.length <= 0);
    }

    /**
     * @return true if token exists and, where an expiry is stored, has not expired; false otherwise.
     */
    public boolean isTokenValid(String tokenType) {
        // Only presence is checked for refresh tokens and other keys. User and device tokens are
        // also checked against their stored expiry. A missing, unparsable, zero or negative expiry
        // leaves the token valid. Example: an expiry of 5000 ms since the epoch is already past,
        // so the token is invalid.
        boolean validToken = false;
        String authToken = getAuthToken(tokenType);
        if (authToken != null)
            validToken = true;

        if (validToken && (tokenType.equals(OAuthConstants.OAUTH_TOKEN_TYPE_USER) || tokenType.equals(OAuthConstants.OAUTH_TOKEN_TYPE_DEVICE))) {
            // Device tokens read their expiry from the device key; user tokens read theirs from
            // the user key.
            String expiry = getAuthToken(tokenType.equals(OAuthConstants.OAUTH_TOKEN_TYPE_DEVICE)? OAuthConstants.OAUTH_DEVICETOKENEXPIRY: OAuthConstants.OAUTH_AUTHTOKENEXPIRY);
            if (!TextUtils.isEmpty(expiry)) {
                long lexpiry = -1L;
                try {
                    lexpiry = Long.parseLong(expiry);
                }catch (NumberFormatException e){
                    // Number format exception is ignored because the lexpiry will get value as -1. In given condition,
                    // the value of the lexpiry is -1, then this will not enter into inner-if condition.
                }
                if (lexpiry > 0) {
                    // An expiry timestamp present. So check against current timestamp.
                    validToken = (lexpiry >= System.currentTimeMillis());
                }// Else no usable expiry. So the token is treated as valid.
            }
        }

        return  validToken;
    }

    /**
     * @param key token Type key
     * @return token (user token or device token) value for the given key.
     */
    public synchronized String getAuthToken(final String key) {
        String auth_token = null;
        final Account privilegedAccount = getElementumAccount();

        if (privilegedAccount != null) {
            auth_token = getAccountManager()
                    .peekAuthToken(privilegedAccount, key);
        }

        return auth_token;
    }

    public AccountManager getAccountManager() {
        return AccountManager.get(BaseApplication.getInstance());
    }

    /**
     * Calls to @link AccountManager to get the AuthToken.
     *
     * @param tokenType
     *          type of the requested token
     * @param options
     *          authenticator specific options for the request
     * @param authTokenCallback
     *          callback invoked when the request completes
     * @param handler
     *          not used
     *
     * @return Bundle with token.
     * @throws AuthenticatorException
     * @throws OperationCanceledException
     * @throws IOException
     */
    public Bundle getAuthToken(final String tokenType,
                                          final Bundle options,
                                          final AccountManagerCallback<Bundle> authTokenCallback,
                                          final Handler handler) throws AuthenticatorException,
            OperationCanceledException, IOException {
        AccountManager accountManager = getAccountManager();
        // An account must exist, because the first array element is used without a length check.
        Account[] privilegedAccounts = accountManager.getAccountsByType(OAuthConstants.OAUTH_ACCOUNT_TYPE);

        long expiry = getExpirationTimeForTokenType(tokenType);
        // A zero or -1 expiry means none is stored and skips this branch. A locally expired token
        // is dropped first. The user token then falls through, so AccountManager must ask the
        // authenticator for a new one. A device token cannot be renewed here, so a login intent
        // bundle is returned instead.
        if (expiry > 0 && expiry < System.currentTimeMillis()) {
            // Token expired
            invalidateTokenAndExpiration(tokenType);
            if (tokenType.equals(OAuthConstants.OAUTH_TOKEN_TYPE_DEVICE)) {
                //Device Token update flow need to call Login User interface
                return createLoginActivityIntent(new Bundle(), null, getElementumAccount().name,getElementumAccount().type, tokenType);
            }
        }

        // notifyAuthFailure is false, so no notification is shown. With a null handler,
        // AccountManager runs authTokenCallback on the main thread.
        AccountManagerFuture<Bundle> accountManagerFuture = accountManager.getAuthToken(privilegedAccounts[0],
                tokenType, options, false, authTokenCallback, null);

        // Blocks until the authenticator answers, so this must not be called on the main thread.
        return accountManagerFuture.getResult();
    }


    /**
     * @param tokenType
     * @return Expiration time of the token in milliseconds since the epoch, or -1 if not set.
     */
    public long getExpirationTimeForTokenType(final String tokenType) {
        // Refresh tokens never have an expiry and always get -1. Missing, negative or unparsable
        // values also give -1; a stored 0 stays 0.
        final long NOT_SET = -1;
        long expiry = NOT_SET;
        String key;
        final Account privilegedAccount = getElementumAccount();
        if (privilegedAccount != null && !tokenType.equals(OAuthConstants.OAUTH_TOKEN_TYPE_REFRESH)) {
            if (tokenType.equals(OAuthConstants.OAUTH_TOKEN_TYPE_DEVICE)) {
                key = OAuthConstants.OAUTH_DEVICETOKENEXPIRY;
            } else {
                key = OAuthConstants.OAUTH_AUTHTOKENEXPIRY;
            }
            final String sExpiry = getAccountManager()
                    .peekAuthToken(privilegedAccount, key);
            if (sExpiry != null) {
                try {
                    expiry = Long.parseLong(sExpiry);
                    if (expiry < 0) {
                        expiry = NOT_SET;
                    }
                }catch(NumberFormatException e){
                    // Ignored: expiry keeps the NOT_SET value.
                }// Else fail silently and fall through to return -1 - invalid.
            }
        }

        return expiry;
    }


    /*
    * json field expires_in is in seconds
    * store tokens in milliseconds.
    * */
    public String getExpirationTimeOfTokenInString(String expires_in) {
        // Example: expires_in "3600" read at time t gives t + 3,600,000 ms. Null or non-numeric
        // input gives "-1", which readers treat as no expiry.
        long expiry = -1;
        if (expires_in != null) {
            try {
                expiry = System.currentTimeMillis() + Long.parseLong(expires_in) * 1000;
            } catch (NumberFormatException e) {
                // Ignored: expiry keeps the value -1.
            }
        }
        return String.valueOf(expiry);
    }

    /**
     * Sets various tokens in the AccountManager for the most recent access token.
     *
     */
    public void setTokens(final Account account,
                          final String userToken,
                          final String refreshToken,
                          final String deviceToken,
                          final String tokenType,
                          final String expiry,
                          final String deviceTokenExpiration) {
        // Expiry recorded as numbers for faster computation later.
        setToken(account, deviceToken, OAuthConstants.OAUTH_TOKEN_TYPE_DEVICE);
        setToken(account, refreshToken, OAuthConstants.OAUTH_TOKEN_TYPE_REFRESH);
        setToken(account, userToken, OAuthConstants.OAUTH_TOKEN_TYPE_USER);
        setToken(account, tokenType, OAuthConstants.OAUTH_AUTHTOKENTYPE);
        // The expiry arguments are lifetimes in seconds, converted to absolute times here. Any
        // delay between receiving the token and this call moves the stored expiry later by that
        // delay.
        setToken(account, getExpirationTimeOfTokenInString(expiry), OAuthConstants.OAUTH_AUTHTOKENEXPIRY);
        setToken(account, getExpirationTimeOfTokenInString(deviceTokenExpiration), OAuthConstants.OAUTH_DEVICETOKENEXPIRY);
    }

    public String getUserSelectedServerURL() {
        String serverURL = null;
        final Account privilegedAccount = getElementumAccount();

        if (privilegedAccount != null) {
            // The server URL is kept in an auth token slot; null when there is no account.
            serverURL = getAccountManager().peekAuthToken(privilegedAccount, OAuthConstants.USER_SELECTED_SERVER_URL);
        }

        return serverURL;
    }

    /**
     * Stores a single token value in the AccountManager under the given key.
     *
     */
    public synchronized void setToken(final Account account,
                                      final String value,
                                      final String key) {
        // Auth token slots double as key-value storage for expiries, token type and server URL.
        getAccountManager().setAuthToken(account,
                key,
                value);
    }

    /**
     * Invalidate password of elementum account
     */
    public void invalidatePassword() {
        if(isAccountExist()){
            AccountManager accountManager = getAccountManager();
            Account[] privilegedAccounts = accountManager.getAccountsByType(OAuthConstants.OAUTH_ACCOUNT_TYPE);
            // Clearing to an empty string leaves the account in place but drops its stored
            // password.
            accountManager.setPassword(privilegedAccounts[0], "");
        }

    }

    /**
     * Invalidates the token stored for the given type.
     */
    public synchronized void invalidateToken(final String tokenType) {
        final AccountManager accountManager = getAccountManager();
        final Account privilegedAccount = getElementumAccount();

        if (privilegedAccount != null) {
            // Invalidation is by token value for the account type, not by key. Nothing happens
            // when no value is stored.
            final String token = accountManager
                    .peekAuthToken(privilegedAccount, tokenType);
            if (token != null) {
                accountManager.invalidateAuthToken(
                        OAuthConstants.OAUTH_ACCOUNT_TYPE, token);
            }
        }
    }

    public synchronized void invalidateTokenAndExpiration(String tokenType) {
        // Cases fall through: a device token invalidates the refresh and user tokens too
        switch(tokenType) {
            case OAuthConstants.OAUTH_TOKEN_TYPE_DEVICE:
                invalidateToken(OAuthConstants.OAUTH_TOKEN_TYPE_DEVICE);
                invalidateToken(OAuthConstants.OAUTH_DEVICETOKENEXPIRY);
            case OAuthConstants.OAUTH_TOKEN_TYPE_REFRESH:
                invalidateToken(OAuthConstants.OAUTH_TOKEN_TYPE_REFRESH);
            // Entered directly, this clears only the user token and its expiry. The refresh case
            // does not touch the device token, and unknown types match no case.
            case OAuthConstants.OAUTH_TOKEN_TYPE_USER:
                invalidateToken(OAuthConstants.OAUTH_TOKEN_TYPE_USER);
                invalidateToken(OAuthConstants.OAUTH_AUTHTOKENEXPIRY);
                break;
        }
    }

    /**
     * Logs out from application, clear all user specific credentials
     */
    public void logout(final AccountManagerCallback<Boolean> logoutCallback ) {
        clearUserSpecificInfo(logoutCallback);
    }

    /**
     * @param callback optional.
     */
    private void clearUserSpecificInfo(final AccountManagerCallback<Boolean> callback) {
        // With no account this does nothing, and the callback is never invoked.
        if(this.isAccountExist()){
            final Account account = this.getElementumAccount();
            // With a null handler, AccountManager runs the callback on the main thread.
            this.getAccountManager().removeAccount(account, callback,null);
        }
    }


    public void addAccount(String[] requiredFeatures, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        // The new account is requested with the device token type as its auth token type.
        getAccountManager().addAccount(OAuthConstants.OAUTH_ACCOUNT_TYPE, OAuthConstants.OAUTH_TOKEN_TYPE_DEVICE, requiredFeatures,
        options,
        activity, callback, handler);
    }

    /**
     * Check if a request is in progress
     * @return True if request is in progress
     */
    public boolean isRequestInProgress() {
        // Unlocked volatile read; the flag may change right after it returns.
        return isRequestInProgress;
    }

    /**
     * Reset the request in progress flag
     */
    public void resetIsRequestInProgress() {
        // Locks the singleton, which is this object, so notifyAll is called while holding its
        // monitor.
        synchronized (OAuthManager._instance) {
            isRequestInProgress = false;
            notifyAll();
        }
    }

    /*
     * This method identifies if we should send this request to refresh token or not
     * @return Boolean true if we should send the request
     */
    public boolean shouldIRefreshToken() {
        // Check-and-set under one lock. The first caller gets true and owns the refresh, and later
        // callers get false. The owner must call resetIsRequestInProgress, even on failure, or
        // every later call keeps returning false.
        boolean shouldRefresh = true;
        synchronized (OAuthManager._instance) {
            if(isRequestInProgress) {
                shouldRefresh = false;
            } else {
                isRequestInProgress = true;
            }
        }
        return shouldRefresh;
    }
}
