/*
 * Button handler that starts a two-request revocation of the user's tokens. It needs an account
 * plus non-empty device, refresh and user tokens; if any of these is missing it shows a toast and
 * sends nothing. The refresh token is revoked first, and the device and user tokens read here
 * travel inside RevokeRefreshTokenCallback for the second request.
 */
package com.rallavia.common.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.OAuthApiBuilder;
import com.rallavia.common.oauth.OAuthManager;

class RevokeUserToken
  implements View.OnClickListener
{
  /**
   * Final and package-visible because RevokeRefreshTokenCallback reads it to hand the fragment on.
   */
  final OAuthTokenControlFragment fragment;

  RevokeUserToken(OAuthTokenControlFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    if (OAuthManager.getInstance().isAccountExist()) {
      String deviceToken = OAuthManager.getInstance().getAuthToken("oauth.token.type.device");
      String refreshToken = OAuthManager.getInstance().getAuthToken("oauth.token.type.refresh");
      String userToken = OAuthManager.getInstance().getAuthToken("oauth.token.type.user");
      // All three tokens are checked up front because the chained second request needs the user
      // and device tokens as well.
      if (!TextUtils.isEmpty(deviceToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(userToken)) {
        // Revokes the refresh token first; the callback then revokes the user token
        new OAuthApiBuilder().createApi().logoutToken(BaseApplication.getInstance().getUserAgent().toLowerCase(), refreshToken, "device_assertion=" + deviceToken, new RevokeRefreshTokenCallback(this, deviceToken, userToken));
      } else {
        Toast.makeText(BaseApplication.getInstance(), "Tokens don't exist. Please login first", Toast.LENGTH_LONG).show();
      }
    } else {
      Toast.makeText(BaseApplication.getInstance(), "Account does not exist. Please login first.", Toast.LENGTH_LONG).show();
    }
  }
}
