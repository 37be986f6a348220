/*
 * Groups the string constants used by the OAuth flow: the account type, the AccountManager keys
 * under which OAuthManager stores tokens and expiries, grant types, scopes, error codes and a
 * device-profile header.
 */
package com.rallavia.common.oauth;

@SuppressWarnings("unused")
public class OAuthConstants {

    public static final String KEY_SENT_USER_TOKEN_IN_REQUEST = "sent.user.token.in.request";
    public static final String KEYWORD_PASSWORD = "password";
    public static final String SCOPE_USER_TOKEN = "userToken";
    public static final String SCOPE_DEVICE_TOKEN = "deviceToken";

    public static final String DEVICE_TYPE = "GENERIC_NATIVE";

    public static final String HEADER_VALUE_DEVICE_TOKEN = "device_assertion=";
    public static final String HEADER_KEY_DEVICE_TOKEN = "VND-Elementum-Device-Profile";

    public static final String ERROR_INVALID_GRANT = "invalid_grant";
    public static final String ERROR_NETWORK_ERROR = "network_error";
    public static final String ERROR_INVALID_DEVICE_ASSERTION = "elem_invalid_device_assertion";

    public static final String ARG_ACCOUNT_TYPE = "full_access";

    /**
     * OAuthManager passes this account type to getAccountsByType, invalidateAuthToken and
     * addAccount.
     */
    public static final String OAUTH_ACCOUNT_TYPE = "com.rallavia.auth";
    public static final String OAUTH_AUTHTOKENTYPE = "oauth.user.token.type";
    public static final String OAUTH_AUTHTOKENEXPIRY = "oauth.user.token.expiry";
    /**
     * OAuthManager stores the device token expiry under this key, so changing the value would
     * orphan expiries already stored.
     */
    public static final String OAUTH_DEVICETOKENEXPIRY = "oauth.deice.token.expiry";

    /**
     * invalidateTokenAndExpiration switches on these token types, so each one must stay distinct.
     */
    public static final String OAUTH_TOKEN_TYPE_USER = "oauth.token.type.user";
    public static final String OAUTH_TOKEN_TYPE_DEVICE = "oauth.token.type.device";
    public static final String OAUTH_TOKEN_TYPE_REFRESH = "oauth.token.type.refresh";

    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    public static final String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";


    //Accounts Constants
    public static final String USER_SELECTED_SERVER_URL = "user_selected_server_url";
    public static final String ARG_ACCOUNT_NAME = "account_name";
    /**
     * Intent extra key that createLoginActivityIntent uses to pass the requested token type.
     */
    public static final String PARAM_AUTHTOKEN_TYPE = "oauth.token.type";
}
