package com.rallavia.common.oauth;

/**
 * Error body of the OAuth token endpoints, e.g.
 * {"error":"invalid_grant","error_description":"...","elem_errorCode":"USER_PASSWORD_MISMATCH"}.
 */
public class OAuthErrorResponse {

    public String error;
    public String error_description;
    public String elem_errorCode;
}
