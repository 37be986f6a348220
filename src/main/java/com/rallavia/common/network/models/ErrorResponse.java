package com.rallavia.common.network.models;

/**
 * Error body of a refused request (403) and of a failed login or token refresh.
 */
public class ErrorResponse {

    private String errorCode;
    private String errorMessage;
    private String errorTitle;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }
}
