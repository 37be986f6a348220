/*
 * Builds Retrofit service instances whose HTTP traffic passes through shared authentication
 * layers, or returns a subclass-supplied mock when the server URL is the demo server. Each REST
 * adapter gets its own OkHttp client that trusts the platform CAs and has no timeouts. The shared
 * AuthHeaderInterceptor adds static headers, AccountCheckerInterceptor then attaches the device
 * assertion and user token before each call, and the authenticator answers 401 replies by
 * refreshing tokens through OAuthManager and retrying. Token lookups coordinate through
 * OAuthManager's in-progress flag and its monitor, and token states that can't be recovered end in
 * onRefreshError, which logs out and routes the user to an error or login screen.
 */
package com.rallavia.common.network;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.network.models.ErrorResponse;
import com.rallavia.common.oauth.OAuthErrorResponse;
import com.rallavia.common.oauth.OAuthManager;
import com.rallavia.common.ui.activity.LoginActivity;
import com.rallavia.common.ui.activity.UnauthorizedActivity;
import com.rallavia.common.ui.custom.NetworkErrorView;
import com.rallavia.transport.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Subclasses choose the service interface, its Gson, and the mock returned for the demo server;
 * the static state here is shared by every subclass.
 */
public abstract class ApiBuilder<T> {

  /**
   * Media type for the JSON bodies of the synthetic error responses built in
   * AccountCheckerInterceptor.
   */
  public static final MediaType JSON_CONTENT_TYPE = MediaType.parse("application/json; charset=utf-8");
  private static final String TAG = "ApiBuilder";
  /**
   * A single interceptor instance is used by every REST adapter built here, so one skip request
   * affects whichever request it intercepts next, across all services.
   */
  protected static RequestInterceptor sRequestInterceptor = new AuthHeaderInterceptor();
  private static final String ELEMENTUM_KEY_STORE_PASSWORD = "password";
  /**
   * One-shot flag: when true, AuthHeaderInterceptor adds no headers to the next request it sees
   * and resets the flag to false.
   */
  static boolean sSkipNextRequest;

  /**
   * @return an OkHttpClient that uses the pinned SSL certificate truststore.
   */
  private static OkHttpClient getClientWithSSLPinning() {
    // Any keystore or TLS setup failure below is only printed, so the method still returns this
    // client, which then keeps OkHttp's default socket factory instead of the truststore-backed
    // one.
    OkHttpClient okClient = new OkHttpClient();
    try {
      final InputStream inputStream = BaseApplication.getInstance().getAssets().open("truststore/elementums_truststore");

      // Create a KeyStore containing our trusted CAs
      String keyStoreType = KeyStore.getDefaultType();
      KeyStore keyStore = KeyStore.getInstance(keyStoreType);
      try {
        keyStore.load(inputStream, ELEMENTUM_KEY_STORE_PASSWORD.toCharArray());
      } finally {
        // Closed in finally so the asset stream is released even when load throws on a bad file or
        // password.
        inputStream.close();
      }

      // Create a TrustManager that trusts the CAs in our KeyStore
      String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
      tmf.init(keyStore);

      // Create an SSLContext that uses our TrustManager
      SSLContext context = SSLContext.getInstance("TLS");
      // Null key managers mean no client certificate is presented; a null random source lets the
      // provider use its default.
      context.init(null, tmf.getTrustManagers(), null);

      okClient.setSslSocketFactory(context.getSocketFactory());

    } catch (CertificateException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (KeyStoreException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (KeyManagementException e) {
      e.printStackTrace();
    }
    return okClient;
  }

  protected static OkHttpClient getNoSSLClient() {
    // Failures are handled as in the pinned variant: on any exception the client keeps OkHttp's
    // default socket factory, and the timeouts below are set either way.
    OkHttpClient noSSLClient = new OkHttpClient();
    try {
      // Create an empty KeyStore
      String keyStoreType = KeyStore.getDefaultType();
      KeyStore keyStore = KeyStore.getInstance(keyStoreType);
      keyStore.load(null, null);

      // Create an SSLContext that uses our TrustManager
      SSLContext context = SSLContext.getInstance("TLS");

      // Trust only the platform's default certificate authorities
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the platform's default trusted certificate
      // authorities.
      tmf.init((KeyStore) null);
      context.init(null, tmf.getTrustManagers(), null);

      noSSLClient.setSslSocketFactory(context.getSocketFactory());

    } catch (CertificateException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (KeyStoreException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (KeyManagementException e) {
      e.printStackTrace();
    }

    // In OkHttp a timeout of zero means no limit, so reads and connects on this client can block
    // without end.
    noSSLClient.setReadTimeout(0L, TimeUnit.SECONDS);
    noSSLClient.setConnectTimeout(0L, TimeUnit.SECONDS);
    return noSSLClient;
  }

  /**
   * Sets the one-shot flag read by AuthHeaderInterceptor; call it just before the request that
   * must go out without those headers.
   */
  public static void setSkipInterceptNextRequest(boolean skipNextRequest) {
    ApiBuilder.sSkipNextRequest = skipNextRequest;
  }

  /**
   * @return an instance of the service expected for this ApiBuilder.
   */
  public T createApi() {
    // Uses the subclass Gson and the URL from getServerUrl, so the demo check and the endpoint
    // follow the same fallback chain.
    return createApi(getGson(), getServerUrl());
  }

  /**
   * @param gson an instance of Gson to use for the Retrofit deserializer
   * @return an instance of the service expected for this ApiBuilder
   */
  public T createApi(final Gson gson, final String serverUrl) {
    // The demo server never gets a real adapter; callers receive the subclass mock and no network
    // layers are built.
    if (isDemoServer(serverUrl)) {
      return getMockInstance();
    }
    return getRestAdapter(gson, serverUrl).create(getService());
  }

  /**
   * @return The gson to use for restadapter.
   */
  public abstract Gson getGson();
  
  protected abstract T getMockInstance();

  /**
   * Layers, in the order a call meets them: Retrofit runs sRequestInterceptor while building the
   * request, OkHttp runs AccountCheckerInterceptor to add token headers, and on a 401 from the
   * server OkHttp asks the authenticator for a retry request.
   */
  protected RestAdapter getRestAdapter(final Gson gson, final String serverUrl) {
    final RestAdapter.Builder builder = new RestAdapter.Builder()
        .setEndpoint(serverUrl)
        .setRequestInterceptor(sRequestInterceptor)
        .setConverter(new GsonConverter(gson))
        .setLog(new AndroidLog("Networking"))
        .setErrorHandler(new NetworkErrorHandler())
        .setLogLevel(RestAdapter.LogLevel.BASIC);

    // A new client per adapter, so the authenticator and interceptor added below never stack up on
    // a shared client when createApi is called repeatedly.
    OkHttpClient okHttpClient = getNoSSLClient();
    okHttpClient.setAuthenticator(authenticator);
    // Added as an application interceptor, so it runs once per call before any connection is made
    // and can answer without touching the network.
    okHttpClient.interceptors().add(new AccountCheckerInterceptor());
    builder.setClient(new OkClient(okHttpClient));

    return builder.build();

  }

  protected String getServerUrl() {
    // Resolves the endpoint by priority: the user's selected server, then the URL stored in login
    // preferences, then the application's base URL. For example, with no selection and nothing
    // stored, the base URL is returned and also written to preferences, so the next call stops at
    // the second step.
    String serverURL = OAuthManager.getInstance().getUserSelectedServerURL();
    if (TextUtils.isEmpty(serverURL)) {
      serverURL = BaseApplication.getLoginPreferences().getServerUrl();
      if (TextUtils.isEmpty(serverURL)) {
        serverURL = BaseApplication.getInstance().getBaseUrl();

        //Cache it
        BaseApplication.getLoginPreferences().setServerUrl(serverURL);
      }
    }
    return serverURL;
  }
  /**
   * The Retrofit service interface that getRestAdapter turns into a proxy instance.
   */
  protected abstract Class<T> getService();

  public boolean isDemoServer(String serverUrl) {
    // Case-insensitive exact match; a null or empty URL is never the demo server, and a URL with a
    // trailing slash or extra path does not match.
    return !TextUtils.isEmpty(serverUrl) && serverUrl.equalsIgnoreCase("https://demo-android.example");
  }

  /**
   * OkHttp calls this when a response needs authentication; returning a Request retries the call
   * with it, while returning null hands the 401 back to the caller. A refresh is attempted only
   * when OAuthManager says this thread should refresh; otherwise the thread waits for the refresh
   * in flight and reuses the cached tokens.
   */
  public Authenticator authenticator = new Authenticator() {
    @Override
    public Request authenticate(Proxy proxy, com.squareup.okhttp.Response response) throws IOException {
      final Request originalRequest = response.request();
      // An analytics batch can cross a logout's revocation; its 401 must not end the session.
      if (AnalyticsManager.getInstance().isAnalyticsUrl(originalRequest.urlString())) return null;
      Request.Builder requestBuilder = originalRequest.newBuilder();

      Gson gson = new Gson();
      // Reads the whole error body into memory to learn why the server rejected the token; a
      // response body can be read only once, and nothing later here reads it again.
      String responseString = new String(response.body().bytes());
      OAuthManager mOAuthManager = OAuthManager.getInstance();

      // An empty body makes Gson return null, which skips the device-assertion check and goes to
      // the refresh path.
      final OAuthErrorResponse errorResponse = gson.fromJson(responseString, OAuthErrorResponse.class);

      // An invalid device assertion is not repaired by refreshing, so the session is ended at once
      // and no retry is made.
      if (errorResponse != null && "elem_invalid_device_assertion".equals(errorResponse.error)) {
        return onRefreshError(errorResponse);
      } else {
        Bundle refreshTokenAuthBundle = new Bundle();
        // Records the Authorization value that was rejected; this bundle is passed as options to
        // the user-token lookup below.
        refreshTokenAuthBundle.putString("sent.user.token.in.request", originalRequest.header("Authorization"));

        if (mOAuthManager.shouldIRefreshToken()) {
          try {
            // The device token is fetched first; a KEY_INTENT in the result means the account
            // manager wants user interaction, which this path does not provide, so it counts as
            // failure.
            final Bundle authTokenOfApp = mOAuthManager.getAuthToken("oauth.token.type.device", null, null, null);
            Intent intent = (Intent) authTokenOfApp.getParcelable(AccountManager.KEY_INTENT);
            if (intent != null) {
              //There may be a possibility that intent is not null. For now, consider it for failing for now
              //fail
              return onRefreshError(errorResponse);
            } else {
              String deviceAuthToken = authTokenOfApp.getString(AccountManager.KEY_AUTHTOKEN);

              // this will invalidate user token if the sent token in request
              // was already considered expired by Android AccountManager
              final String userToken = mOAuthManager.getAuthToken("oauth.token.type.user");
              // For example, if the request sent "T abc" and the cached user token is "abc",
              // contains matches and both the token and its expiry are invalidated; a cached "xyz"
              // leaves them untouched.
              if (userToken != null && originalRequest.header("Authorization").contains(userToken)) {
                mOAuthManager.invalidateToken("oauth.token.type.user");
                mOAuthManager.invalidateToken("oauth.user.token.expiry");
              }

              Bundle authBundle = mOAuthManager.getAuthToken("oauth.token.type.user", refreshTokenAuthBundle, null, null);
              intent = (Intent) authBundle.getParcelable(AccountManager.KEY_INTENT);
              if (intent != null) {
                //There may be a possibility that intent is not null. For now, consider it for failing for now
                //fail
                return onRefreshError(errorResponse);
              } else {
                String authToken = authBundle.getString(AccountManager.KEY_AUTHTOKEN);
                // Both fresh tokens go into a copy of the rejected request, which OkHttp then
                // retries.
                return onRefreshSuccess(deviceAuthToken, authToken, requestBuilder);
              }
            }
          } catch (OperationCanceledException e) {
            Log.e(TAG, "Exception in refreshing token", e);
            return onRefreshError(errorResponse);
          } catch (AuthenticatorException e) {
            Log.e(TAG, "Exception in refreshing token", e);
            return onRefreshError(errorResponse);
          } finally {
            // Runs on every exit from the refresh, returns and exceptions alike, so the
            // in-progress state is cleared for the requests that take the else branch.
            mOAuthManager.resetIsRequestInProgress();
          }
        } else {
          // Locks and waits on the OAuthManager singleton itself; a waiting thread resumes only
          // when that monitor is notified.
          synchronized (OAuthManager.getInstance()) {
            if (mOAuthManager.isRequestInProgress()) {
              try {
                mOAuthManager.wait();
              } catch (InterruptedException e) {
                // Restores the interrupt status and gives up the retry, so the caller receives the
                // 401.
                Thread.currentThread().interrupt();
                return null;
              }
            }
          }
          String authToken = mOAuthManager.getAuthToken("oauth.token.type.user");
          String deviceAssertion = mOAuthManager.getAuthToken("oauth.token.type.device");
          // With no user token after the wait there is nothing to retry with, so the app is
          // restarted and null is returned below.
          if (TextUtils.isEmpty(authToken)) {
            // fatal state
            LoginActivity.restartApp();
          } else {
            return onRefreshSuccess(deviceAssertion, authToken, requestBuilder);
          }
        }
      }
      return null;
    }

    @Override
    public Request authenticateProxy(Proxy proxy, com.squareup.okhttp.Response response) throws IOException {
      // Proxy authentication is not attempted; a 407 reaches the caller unchanged.
      return null;
    }
  };

  /**
   * Starts an asynchronous logout and returns null at once, so when used from the authenticator no
   * retry is made. What the user sees depends on the logout result and on errorResponse: a server
   * error leads to the error screen, null leads to a plain restart.
   */
  public Request onRefreshError(final OAuthErrorResponse errorResponse) {
    OAuthManager.getInstance().logout(new AccountManagerCallback<Boolean>() {

      private OAuthErrorResponse response;

      {
        // The instance initializer copies the captured argument into a field because run declares
        // its own local named errorResponse.
        response = errorResponse;
      }

      @Override
      public void run(AccountManagerFuture<Boolean> future) {
        boolean result = false;
        try {
          // A failure while fetching the result is only logged and leaves result false, which
          // leads to the broadcast message below.
          result = future.getResult();
        } catch (OperationCanceledException e) {
          Log.e(TAG, "Error in removing account", e);
        } catch (IOException e) {
          Log.e(TAG, "Error in removing account", e);
        } catch (AuthenticatorException e) {
          Log.e(TAG, "Error in removing account", e);
        }
        if (result) {
          if (response != null) {
            ErrorResponse errorResponse = new ErrorResponse();
            // The server's own error code is used when present; otherwise a generic code and the
            // session-expired title are set, and only that branch sets a title.
            if (!TextUtils.isEmpty(response.elem_errorCode)) {
              errorResponse.setErrorCode(response.elem_errorCode);
            } else {
              errorResponse.setErrorCode("GENERIC_ERROR");
              errorResponse.setErrorTitle(BaseApplication.getInstance().getString(R.string.session_expired));
            }
            // The description falls back to the session-expired message independently of the code,
            // so a code with an empty description still gets the default text.
            if (!TextUtils.isEmpty(response.error_description)) {
              errorResponse.setErrorMessage(response.error_description);
            } else {
              errorResponse.setErrorMessage(BaseApplication.getInstance().getString(R.string.session_expired_msg));
            }
            UnauthorizedActivity.showForError(BaseApplication.getInstance().getLoginActivityClass(), errorResponse);
          } else {
            // The interceptor paths pass null, so they end here instead of on the error screen.
            LoginActivity.restartApp();
          }
        } else {
          // Account removal failed: the session is kept and a short message is broadcast instead
          // of navigating anywhere.
          BaseApplication application = BaseApplication.getInstance();
          NetworkErrorView.broadcastMessageWithDuration(application, application.getString(R.string.error_removing_account), Toast.LENGTH_SHORT);
        }
      }
    });
    return null;
  }

  /**
   * Rewrites the rejected request with fresh credentials. Authorization is the stored token type,
   * a space, then the token; with type T and token abc it reads "T abc". header() replaces any
   * existing value instead of adding a second one.
   */
  public Request onRefreshSuccess(String deviceAuthToken, String authToken, Request.Builder requestBuilder) {
    String authTokenType = OAuthManager.getInstance().getAuthToken("oauth.user.token.type");
    requestBuilder.header("VND-Elementum-Device-Profile", "device_assertion=" + deviceAuthToken);
    requestBuilder.header("Authorization", authTokenType + " " + authToken);
    return requestBuilder.build();
  }

  /**
   * Runs before every call on clients from getRestAdapter. It first obtains the device and user
   * tokens; if either is unavailable it answers with a synthetic 401 without contacting the
   * server, otherwise it sends the request with both token headers.
   */
  final class AccountCheckerInterceptor implements Interceptor {
    public AccountCheckerInterceptor() {
    }

    @Override
    public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {

      //before executing http call
      //check if account validation is failed
      OAuthManager mOAuthManager = OAuthManager.getInstance();
      boolean isDeviceTokenInValid = false;
      boolean isUserTokenInvalid = false;
      String deviceAssertion = null;
      String userToken = null;
      // This thread does the lookups through the account manager; a KEY_INTENT in either result
      // marks that token invalid.
      if (mOAuthManager.shouldIRefreshToken()) {
        try {
          // No account means no login, so this takes the device-token case, which logs out and
          // restarts.
          if (!mOAuthManager.isAccountExist()) { //No auth account. means login does not exists
            isDeviceTokenInValid = true;
          } else {
            final Bundle authTokenOfApp = mOAuthManager.getAuthToken("oauth.token.type.device", null, null, null);
            Intent intent = (Intent) authTokenOfApp.getParcelable(AccountManager.KEY_INTENT);
            if (intent != null) {
              isDeviceTokenInValid = true;
            } else {
              deviceAssertion = authTokenOfApp.getString(AccountManager.KEY_AUTHTOKEN);
              // The user token is looked up only after the device token succeeded, so a device
              // failure always takes precedence.
              Bundle authBundle = mOAuthManager.getAuthToken("oauth.token.type.user", null, null, null);
              intent = (Intent) authBundle.getParcelable(AccountManager.KEY_INTENT);
              if (intent != null) {
                isUserTokenInvalid = true;
              } else {
                userToken = authBundle.getString(AccountManager.KEY_AUTHTOKEN);
              }
            }
          }
        } catch (OperationCanceledException e) {
          Log.e(TAG, "Exception in interceptor", e);
          // a failed token lookup is treated as an invalid device token
          isDeviceTokenInValid = true;
        } catch (AuthenticatorException e) {
          Log.e(TAG, "Exception in interceptor", e);
          isDeviceTokenInValid = true;
        } finally {
          // Cleared on every path out of the lookup, including the exceptions above.
          mOAuthManager.resetIsRequestInProgress();
        }

        // Device failure is checked first, so if both flags are set the device-token response is
        // still the one returned.
        if (isDeviceTokenInValid) {
          return invalidDeviceTokenResponse(chain);
        } else if (isUserTokenInvalid) {
          return invalidUserTokenResponse(chain);
        } else {
          String authTokenType = mOAuthManager.getAuthToken("oauth.user.token.type");
          return sendWithTokens(chain, deviceAssertion, userToken, authTokenType);
        }
      } else {
        // Otherwise wait on the OAuthManager monitor while another request holds the in-progress
        // state, then read whatever tokens are cached.
        synchronized (OAuthManager.getInstance()) {
          if (mOAuthManager.isRequestInProgress()) {
            try {
              mOAuthManager.wait();
            } catch (InterruptedException e) {
              // An interrupted wait is treated as a device-token failure, which also logs the user
              // out.
              return invalidDeviceTokenResponse(chain);
            }
          }
        }
        userToken = mOAuthManager.getAuthToken("oauth.token.type.user");
        deviceAssertion = mOAuthManager.getAuthToken("oauth.token.type.device");
        String tokenType = mOAuthManager.getAuthToken("oauth.user.token.type");
        // Same precedence as above: a missing device assertion is reported before a missing user
        // token, and an empty string counts as missing.
        if (TextUtils.isEmpty(deviceAssertion)) {
          return invalidDeviceTokenResponse(chain);
        } else if (TextUtils.isEmpty(userToken)) {
          return invalidUserTokenResponse(chain);
        } else {
          return sendWithTokens(chain, deviceAssertion, userToken, tokenType);
        }
      }
    }

    /**
     * Builds a 401 whose JSON body carries the same error code the authenticator checks for, then
     * starts logout with no server error so the user is sent back to login.
     */
    private Response invalidDeviceTokenResponse(Chain chain) {
      OAuthErrorResponse errorResponse = new OAuthErrorResponse();
      errorResponse.error = "elem_invalid_device_assertion";
      errorResponse.error_description = "Interceptor: Invalid device token";
      Gson gson = new Gson();
      String errorJsonString = gson.toJson(errorResponse);
      ResponseBody body = ResponseBody.create(JSON_CONTENT_TYPE, errorJsonString);
      com.squareup.okhttp.Response response = new com.squareup.okhttp.Response.Builder()
          .code(401)
          .body(body)
          .request(chain.request())
          .protocol(Protocol.HTTP_1_1)
          .message("Interceptor: Either account doesn't exist or device token expired")
          .build();
      onRefreshError(null);
      return response;
    }

    /**
     * Same shape as the device-token response but with invalid_grant, and also followed by logout
     * through onRefreshError(null).
     */
    private Response invalidUserTokenResponse(Chain chain) {
      OAuthErrorResponse errorResponse = new OAuthErrorResponse();
      errorResponse.error = "invalid_grant";
      errorResponse.error_description = "Interceptor: Invalid user token";
      Gson gson = new Gson();
      String errorJsonString = gson.toJson(errorResponse);
      ResponseBody body = ResponseBody.create(JSON_CONTENT_TYPE, errorJsonString);
      com.squareup.okhttp.Response response = new com.squareup.okhttp.Response.Builder()
          .code(401)
          .body(body)
          .request(chain.request())
          .protocol(Protocol.HTTP_1_1)
          .message("Interceptor: User token expired and couldn't refresh")
          .build();
      onRefreshError(null);
      return response;
    }

    /**
     * Adds both token headers, replacing any already present, then proceeds down the chain.
     */
    private Response sendWithTokens(Chain chain, String deviceAssertion,
                                    String userToken, String tokenType) throws IOException {
      StringBuffer userTokenToSend = new StringBuffer().append(tokenType)
          .append(" ")
          .append(userToken);

      Request req = chain.request();
      Request.Builder builder = req.newBuilder();
      builder.header("Authorization", userTokenToSend.toString());
      builder.header("VND-Elementum-Device-Profile", "device_assertion=" + deviceAssertion);
      Request request = builder.build();
      logRequest(request);
      com.squareup.okhttp.Response response;
      try {
        // Any exception from the network, not only IOException, becomes a synthetic 499 response
        // with a network_error JSON body, so callers get a response object instead of an
        // exception.
        response = chain.proceed(request);
      } catch (Exception e) {
        Log.e(TAG, "URL: " + chain.request().urlString());
        OAuthErrorResponse errorResponse = new OAuthErrorResponse();
        errorResponse.error = "network_error";
        errorResponse.error_description = "Interceptor: Network error";
        Gson gson = new Gson();
        String errorJsonString = gson.toJson(errorResponse);
        ResponseBody body = ResponseBody.create(JSON_CONTENT_TYPE, errorJsonString);
        response = new com.squareup.okhttp.Response.Builder()
            .code(499)
            .body(body)
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .message("Interceptor: Error in sending request")
            .build();
      }
      return response;
    }

    private void logRequest(Request request) {
      StringBuilder logInfo = new StringBuilder();
      logInfo.append(request.method()).append(" ").append(request.urlString());
      for (String key : request.headers().names()) {
        logInfo.append(key).append(": ").append(request.header(key));
      }

    }
  }


}
