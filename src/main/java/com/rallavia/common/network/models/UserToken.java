/*
 * Holds the fields of one token response: access, refresh and type strings, an expiry kept as
 * text, a category string and nested helper tokens. The getters use camel-case names and the
 * setters use snake_case names. The device token and its expiry are read through the nested helper
 * tokens rather than stored here.
 */
package com.rallavia.common.network.models;

public class UserToken {

    private String access_token;
    private String token_type;
    /**
     * Kept as text, and this class never parses it.
     */
    private String expires_in;
    private String refresh_token;
    /**
     * Must be set before getDeviceToken or getDeviceTokenExpiration is called, because both
     * dereference it without a null check.
     */
    private HelperToken elem_helper_tokens;
    private String elem_tkcat;

    public String getAccessToken() {
        return access_token;
    }

    public String getDeviceToken() {
        return elem_helper_tokens.getDEVICE().getAccess_token();
    }

    public String getDeviceTokenExpiration() {
        return elem_helper_tokens.getDEVICE().getExpiresIn();
    }

    public HelperToken getElem_helper_tokens() {
        return elem_helper_tokens;
    }

    public String getElem_tkcat() {
        return elem_tkcat;
    }

    public String getExpiresIn() {
        return expires_in;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public String getTokenType() {
        return token_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setElem_helper_tokens(HelperToken elem_helper_tokens) {
        this.elem_helper_tokens = elem_helper_tokens;
    }

    public void setElem_tkcat(String elem_tkcat) {
        this.elem_tkcat = elem_tkcat;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}
