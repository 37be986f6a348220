/*
 * Turns Retrofit failures into analytics events and user-facing feedback, then returns the same
 * error unchanged. handleError logs the failure unless the URL is null or belongs to analytics,
 * then chooses a reaction. When the device is offline it broadcasts a no-connection message.
 * Otherwise the HTTP status decides: a broadcast message, the unauthorized screen, an app restart,
 * or nothing. Every message goes through NetworkErrorView on the application instance, so no
 * activity is needed.
 */
package com.rallavia.common.network;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.network.models.ErrorResponse;
import com.rallavia.common.ui.activity.LoginActivity;
import com.rallavia.common.ui.activity.UnauthorizedActivity;
import com.rallavia.common.ui.custom.NetworkErrorView;
import com.rallavia.common.utils.NetworkUtils;
import com.rallavia.transport.R;
import com.google.common.base.Joiner;

import java.util.Arrays;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NetworkErrorHandler implements ErrorHandler {

    public NetworkErrorHandler() { }

    @Override
    public Throwable handleError(RetrofitError cause) {
        String local = cause.getLocalizedMessage();
        Joiner joiner = Joiner.on("\n");
        String stack = joiner.appendTo(new StringBuilder(), Arrays.asList(cause.getStackTrace()).iterator())
                .toString();
        String url = cause.getUrl();
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        // A null URL or an analytics URL skips everything below: there is no logging and no
        // message. This keeps a failing analytics request from logging yet another analytics
        // event.
        if (url != null && !analyticsManager.isAnalyticsUrl(url)) {
            AnalyticsManager.getInstance().logAction(
                    "HttpError",
                    "api_request",
                    "app_exception",
                    cause);
            BaseApplication app = BaseApplication.getInstance();
            // Connectivity is checked before the response, so any failure while offline shows only
            // the no-connection message, whatever its status.
            if (!NetworkUtils.isNetworkAvailable()) {
                NetworkErrorView.broadcastMessageWithDuration(
                        app,
                        app.getString(R.string.no_internet_connection),
                        0);
            } else {
                Response r = cause.getResponse();
                // With the network up but no HTTP response, such as a failure before a reply
                // arrives, nothing is shown.
                if (r != null) {
                    int statusCode = r.getStatus();
                    switch (statusCode) {
                        // 401 and 303 share this empty case, so they produce neither a message nor
                        // a screen.
                        case 401:
                        case 303:
                            // No message is shown for these codes
                            break;
                        case 404:
                            NetworkErrorView.broadcastMessageWithDuration(
                                    app,
                                    app.getString(R.string.server_unavailable),
                                    0);
                            break;
                        // ---- Specific errors
                        case 403:
                            // The user is forbidden from viewing the data
                            try {
                                // If the body is missing or cannot be converted, the exception,
                                // including a null-dereference on a null result, lands in the
                                // catch below and no screen opens.
                                ErrorResponse errorResponse = (ErrorResponse) cause.getBodyAs(ErrorResponse.class);
                                String errorViewText =
                                        "Title: " + errorResponse.getErrorTitle() +
                                                "\nMessage: " + errorResponse.getErrorMessage() +
                                                "\nErrorCode: " + errorResponse.getErrorCode();
                                UnauthorizedActivity.showForError(app.getLoginActivityClass(), errorResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // A 498 status sends the user back through LoginActivity.restartApp
                        // instead of showing a message.
                        case 498:
                            // Token expired or invalid
                            LoginActivity.restartApp();
                            break;
                        // 499 falls through to share the server-error message with 500.
                        case 499:
                        case 500:
                            // The server had an error
                            NetworkErrorView.broadcastMessageWithDuration(
                                    app,
                                    app.getString(R.string.server_error),
                                    0);
                            break;
                        // Any status not listed above shows the same server-unavailable text as
                        // 404; for example, 400 or 502 takes this branch.
                        default:
                            NetworkErrorView.broadcastMessageWithDuration(
                                    app,
                                    app.getString(R.string.server_unavailable),
                                    0);
                            break;
                    }
                }
            }
        }
        // Returning the same instance means callers and callbacks receive the original
        // RetrofitError, not a wrapped one.
        return cause;
    }
}
