/*
 * Second step of the user logout chain. Once the refresh-token logout succeeds, it sends a second
 * logout for the user token, reusing the same device assertion, and hands that result to
 * RevokeUserTokenCallback. If the first request fails, the chain stops here and the user token is
 * not revoked.
 */
package com.rallavia.common.ui.fragment;

import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.OAuthApiBuilder;

import com.rallavia.common.oauth.UserLogoutResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RevokeRefreshTokenCallback
  implements Callback<UserLogoutResponse>
{
  /**
   * Kept for its fragment field, which is passed on to the final callback.
   */
  private RevokeUserToken holder;
  /**
   * Captured by RevokeUserToken when the chain starts, so the second request uses these values
   * rather than reading storage again.
   */
  private String deviceToken;
  private String userToken;

  RevokeRefreshTokenCallback(RevokeUserToken listener, String deviceToken, String userToken)
  {
    this.holder = listener;
    this.deviceToken = deviceToken;
    this.userToken = userToken;
  }

  public void failure(RetrofitError error)
  {
    Toast.makeText(BaseApplication.getInstance(), "ERROR in revoking Refresh token on server", Toast.LENGTH_LONG).show();
  }

  public void success(UserLogoutResponse result, Response response)
  {
    // Refresh token is revoked, now revoke the user token
    new OAuthApiBuilder().createApi().logoutToken(BaseApplication.getInstance().getUserAgent().toLowerCase(), this.userToken, "device_assertion=" + this.deviceToken, new RevokeUserTokenCallback(this.holder.fragment));
  }
}
