/*
 * Android account authenticator that hands out three OAuth tokens (device, refresh and user),
 * cached in AccountManager for accounts of type com.rallavia.auth. getAuthToken checks them in
 * that order. A missing or expired device token, or a missing refresh token, invalidates the
 * dependent tokens and returns an intent to the login screen. A valid token of the requested type
 * is returned directly. A user token that is missing, expired or already sent by the caller is
 * renewed synchronously through the OAuth refresh grant, and the new tokens and expiry values are
 * written back.
 */
package com.rallavia.common.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.OAuthApiBuilder;
import com.rallavia.common.network.models.UserToken;
import com.rallavia.common.oauth.OAuthErrorResponse;
import com.rallavia.common.oauth.OAuthManager;
import com.rallavia.common.utils.CommonUtils;
import com.google.gson.Gson;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

/**
 * This is the object that will be associated with the {@link AuthenticationService}.
 */
public class Authenticator extends AbstractAccountAuthenticator {
    /**
     * Used to build the login intent in addAccount.
     */
    private Context context;

    public Authenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Does not create the account itself. It returns a KEY_INTENT bundle so that AccountManager
     * opens the app's login activity, which receives the account type, the token type and the
     * response through which it reports its result.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        BaseApplication applicationRef = BaseApplication.getInstance();
        Intent intent = new Intent(context, applicationRef.getLoginActivityClass());
        intent.putExtra("accountType", accountType);
        intent.putExtra("oauth.token.type", authTokenType);
        intent.putExtra("accountAuthenticatorResponse", response);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    /**
     * Success shape returned by getAuthToken: the account's name and type together with the chosen
     * token.
     */
    private static Bundle createAuthBundle(Account account, String token) {
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        return result;
    }
    
    /**
     * Credential confirmation, property editing, token labels, feature checks and credential
     * updates are not supported here and all return null.
     */
    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
                                     Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    /**
     * Blocks on a network call whenever the user token has to be renewed.
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse,
                               Account account,
                               String authTokenType, Bundle options) throws NetworkErrorException {
        
        final AccountManager am = OAuthManager.getInstance().getAccountManager();
        // Any account of this type satisfies the check. The tokens below are then read from the
        // account passed in, not from this list.
        final Account[] accountsByType = am.getAccountsByType("com.rallavia.auth");
        // With no account yet, the login screen is asked for the device token first.
        if (accountsByType.length == 0) {
            // There is no oauth account registered, prompt the user
            return OAuthManager.getInstance().createLoginActivityIntent(options,
                    accountAuthenticatorResponse, account.name, account.type,
                    "oauth.token.type.device");

        } else {
            //Account is present
            final String deviceToken = am.peekAuthToken(account, "oauth.token.type.device");
            final String refreshToken = am.peekAuthToken(account, "oauth.token.type.refresh");
            final String userToken = am.peekAuthToken(account, "oauth.token.type.user");
            // Expiry values are stored as auth tokens under their own type names and read back
            // here as strings.
            String deviceTokenExpiration = am.peekAuthToken(account, "oauth.deice.token.expiry");
            String userTokenExpiration = am.peekAuthToken(account, "oauth.user.token.expiry");
            
            // The refresh request below sends the device token as its assertion, so losing it
            // discards every cached token and expiry before prompting.
            if (TextUtils.isEmpty(deviceToken) || isTokenExpired(deviceTokenExpiration)) {
                // Device token is missing or expired
                am.invalidateAuthToken("com.rallavia.auth", deviceToken);
                am.invalidateAuthToken("com.rallavia.auth", refreshToken);
                am.invalidateAuthToken("com.rallavia.auth", userToken);
                am.invalidateAuthToken("oauth.deice.token.expiry", deviceTokenExpiration);
                am.invalidateAuthToken("oauth.user.token.expiry", userTokenExpiration);
                // prompt the user
                return OAuthManager.getInstance().createLoginActivityIntent(options,
                        accountAuthenticatorResponse, account.name, account.type,
                        "oauth.token.type.device");
            
            } else if (authTokenType
                    .equals("oauth.token.type.device")) {
                // The device token was requested and is still valid, so no refresh or user checks
                // apply.
                return createAuthBundle(account, deviceToken);
            
            } else if (TextUtils.isEmpty(refreshToken)) {
                // There is no longer a refresh token so invalid user and refresh
                am.invalidateAuthToken("com.rallavia.auth", refreshToken);
                am.invalidateAuthToken("com.rallavia.auth", userToken);
                am.invalidateAuthToken("oauth.user.token.expiry", userTokenExpiration);
                // prompt user for credentials
                return OAuthManager.getInstance().createLoginActivityIntent(options,
                        accountAuthenticatorResponse, account.name, account.type,
                        "oauth.token.type.refresh");
            
            } else if (authTokenType
                    .equals("oauth.token.type.refresh")) {
                // The refresh token was requested and is present; the device token was already
                // checked above.
                return createAuthBundle(account, refreshToken);
            
            }

            // The token the caller already put in its request, defaulting to empty, which skips
            // that test. If it contains the cached user token, that token is treated as rejected
            // and renewed. The emptiness test on userToken runs first, which also keeps contains()
            // from receiving null.
            String tokenSentToServer = options
                    .getString("sent.user.token.in.request", "");
            if (TextUtils.isEmpty(userToken) || isTokenExpired(userTokenExpiration) 
                    || (!TextUtils.isEmpty(tokenSentToServer) 
                    && tokenSentToServer.contains(userToken))) {
                
                am.invalidateAuthToken("com.rallavia.auth", userToken);
                am.invalidateAuthToken("oauth.user.token.expiry", userTokenExpiration);
                // get new user token with refresh token
                final OAuthApiBuilder.OAuthApi oAuthApi = new OAuthApiBuilder().createApi();
                try {
                    // The device token travels as a device_assertion=<token> string next to the
                    // refresh token.
                    final String deviceAssertion = new StringBuffer("device_assertion=")
                            .append(deviceToken).toString();
                    final String appName = CommonUtils.getAppName().toLowerCase();
                    final String grantTypeRefreshToken = "refresh_token";
                    final String tokenType = "userToken";
                    UserToken refresh = oAuthApi.refreshUserToken(
                            deviceAssertion, appName, grantTypeRefreshToken,
                            refreshToken, tokenType);
                    // All six values from the response replace the cached ones, including new
                    // device and refresh tokens, so the next call reads the renewed set.
                    am.setAuthToken(account, "oauth.token.type.device",
                            refresh.getDeviceToken());
                    am.setAuthToken(account, "oauth.token.type.refresh",
                            refresh.getRefreshToken());
                    am.setAuthToken(account, "oauth.token.type.user",
                            refresh.getAccessToken());
                    am.setAuthToken(account, "oauth.user.token.type",
                            refresh.getTokenType());
                    am.setAuthToken(account, "oauth.deice.token.expiry", 
                            OAuthManager.getInstance().getExpirationTimeOfTokenInString(
                                    refresh.getDeviceTokenExpiration()));
                    am.setAuthToken(account, "oauth.user.token.expiry", 
                            OAuthManager.getInstance().getExpirationTimeOfTokenInString(
                                    refresh.getExpiresIn()));
                    return createAuthBundle(account, refresh.getAccessToken());
                    
                } catch (RetrofitError e) {
                    Log.e(Authenticator.class.getSimpleName(), "Exception in refreshing token: "
                            + e.getKind(), e);
                    // Only an HTTP 401 body is parsed. Other failures, and bodies that fail
                    // conversion, go straight to the shared cleanup below.
                    if (e.getKind() == RetrofitError.Kind.HTTP && e.getResponse().getStatus() == 401) {
                        TypedInput body = e.getResponse().getBody();
                        try {
                            GsonConverter converter = new GsonConverter(new Gson());
                            OAuthErrorResponse response = (OAuthErrorResponse) converter.fromBody(body, OAuthErrorResponse.class);
                            // Only this error code also discards the device token, so the next
                            // getAuthToken call starts again from the device-token prompt.
                            if (response != null && "elem_invalid_device_assertion".equals(response.error)) {
                                am.invalidateAuthToken("com.rallavia.auth", deviceToken);
                            }
                        } catch (ConversionException ce) {
                            // fall through to end of logic
                        }
                    }
                    // Every failed refresh ends here: the refresh and user tokens are dropped and
                    // the login screen is asked for a user token.
                    am.invalidateAuthToken("com.rallavia.auth", refreshToken);
                    am.invalidateAuthToken("com.rallavia.auth", userToken);
                    am.invalidateAuthToken("oauth.user.token.expiry", userTokenExpiration);
                    // prompt user for credentials
                    return OAuthManager.getInstance().createLoginActivityIntent(options,
                            accountAuthenticatorResponse, account.name, account.type,
                            "oauth.token.type.user");
                }
                
            }

            // Reached when the user token is present, unexpired and not the one the caller already
            // sent.
            return createAuthBundle(account, userToken);
        }
    }

    /**
     * Reads the value as epoch milliseconds. Empty, unparsable, zero or negative values count as
     * not expired, so "0" gives false, while any positive value below the current time gives true.
     */
    private static boolean isTokenExpired(String time) {

        boolean expired = false;
        try {
            if(!TextUtils.isEmpty(time)) {
                long timespan = Long.parseLong(time);
                if(timespan > 0 && timespan < System.currentTimeMillis()) {
                    expired = true;
                }
            }
        } catch (NumberFormatException e) {
        }
        return expired;
    }
    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
            throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
            Bundle options) throws NetworkErrorException {
        return null;
    }

}
