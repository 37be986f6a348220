/*
 * Retrofit callback for the device-token logout request; both outcomes only show a toast, and
 * nothing here changes the stored tokens.
 */
package com.rallavia.common.ui.fragment;

import android.widget.Toast;

import com.rallavia.common.BaseApplication;

import com.rallavia.common.oauth.UserLogoutResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RevokeDeviceTokenCallback
  implements Callback<UserLogoutResponse>
{
  private RevokeDeviceToken holder;

  RevokeDeviceTokenCallback(RevokeDeviceToken listener)
  {
    this.holder = listener;
  }

  /**
   * Retrofit calls this both for network errors and for non-success HTTP responses; the error
   * details are not shown.
   */
  public void failure(RetrofitError error)
  {
    Toast.makeText(BaseApplication.getInstance(), "ERROR in revoking Device token on server", Toast.LENGTH_LONG).show();
  }

  public void success(UserLogoutResponse result, Response response)
  {
    Toast.makeText(BaseApplication.getInstance(), "Token revoked on server", Toast.LENGTH_LONG).show();
  }
}
