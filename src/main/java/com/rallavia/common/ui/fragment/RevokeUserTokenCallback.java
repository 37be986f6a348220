/*
 * Last step of the user-token revocation chain: reports the result of the user-token logout with a
 * toast. The success message speaks of tokens in the plural because this only runs after the
 * refresh-token request has succeeded.
 */
package com.rallavia.common.ui.fragment;

import android.widget.Toast;

import com.rallavia.common.BaseApplication;

import com.rallavia.common.oauth.UserLogoutResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RevokeUserTokenCallback
  implements Callback<UserLogoutResponse>
{
  private OAuthTokenControlFragment fragment;

  RevokeUserTokenCallback(OAuthTokenControlFragment fragment)
  {
    this.fragment = fragment;
  }

  public void failure(RetrofitError error)
  {
    Toast.makeText(BaseApplication.getInstance(), "ERROR in revoking User token on server.", Toast.LENGTH_LONG).show();
  }

  public void success(UserLogoutResponse result, Response response)
  {
    Toast.makeText(BaseApplication.getInstance(), "Tokens revoked on server", Toast.LENGTH_LONG).show();
  }
}
