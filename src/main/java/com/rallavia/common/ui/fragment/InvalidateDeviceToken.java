/*
 * Button handler that asks OAuthManager to invalidate the device token, named by its type key,
 * then confirms with a toast; RevokeDeviceToken reads the device token under the same key.
 */
package com.rallavia.common.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.oauth.OAuthManager;

class InvalidateDeviceToken
  implements View.OnClickListener
{
  private OAuthTokenControlFragment fragment;

  InvalidateDeviceToken(OAuthTokenControlFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    OAuthManager.getInstance().invalidateToken("oauth.token.type.device");
    Toast.makeText(BaseApplication.getInstance(), "Device token invalidated", Toast.LENGTH_LONG).show();
  }
}
