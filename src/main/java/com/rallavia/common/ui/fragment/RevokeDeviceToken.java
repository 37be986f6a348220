/*
 * Button handler that revokes the device token on the server. It checks that an account exists and
 * that a device token is stored, then sends a logout request whose result
 * RevokeDeviceTokenCallback reports. A missing account or token ends in a toast, and no request is
 * sent.
 */
package com.rallavia.common.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.OAuthApiBuilder;
import com.rallavia.common.oauth.OAuthManager;

class RevokeDeviceToken
  implements View.OnClickListener
{
  final OAuthTokenControlFragment fragment;

  RevokeDeviceToken(OAuthTokenControlFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    if (OAuthManager.getInstance().isAccountExist()) {
      String deviceToken = OAuthManager.getInstance().getAuthToken("oauth.token.type.device");
      if (!TextUtils.isEmpty(deviceToken)) {
        // The device token is both the token being revoked and the device assertion, and the user
        // agent is lower-cased before sending.
        new OAuthApiBuilder().createApi().logoutToken(BaseApplication.getInstance().getUserAgent().toLowerCase(), deviceToken, "device_assertion=" + deviceToken, new RevokeDeviceTokenCallback(this));
      } else {
        Toast.makeText(BaseApplication.getInstance(), "Token doesn't exist. Please login first", Toast.LENGTH_LONG).show();
      }
    } else {
      Toast.makeText(BaseApplication.getInstance(), "Account does not exist. Please login first.", Toast.LENGTH_LONG).show();
    }
  }
}
