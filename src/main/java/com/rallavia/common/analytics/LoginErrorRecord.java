/*
 * Wraps a login failure for analytics, turning its numeric status into a LoginStatus name.
 */
package com.rallavia.common.analytics;

public class LoginErrorRecord extends Record<LoginErrorRecord.LoginError> {

    public static final int LOGIN_FAILURE_USER_NOT_AUTHORIZED = -1;
    public static final int LOGIN_FAILURE_USER_NOT_APPLICABLE = -2;

    public String errorCode;

    /**
     * Only -2 maps to UserNotApplicableForApp. -1 and every other status, for example 401, map to
     * UserNotAuthorizedForApp.
     */
    public LoginErrorRecord(LoginError loginError) {
        switch (loginError.statusCode) {
            case LOGIN_FAILURE_USER_NOT_APPLICABLE:
                errorCode = LoginStatus.UserNotApplicableForApp.name();
                break;
            case LOGIN_FAILURE_USER_NOT_AUTHORIZED:
            default:
                errorCode = LoginStatus.UserNotAuthorizedForApp.name();
                break;
        }
    }

    public static class LoginError {
        public int statusCode;
    }

    public enum LoginStatus {
        UserNotApplicableForApp,
        UserNotAuthorizedForApp
    }

}
