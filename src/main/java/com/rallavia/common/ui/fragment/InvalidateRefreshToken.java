/*
 * Button handler that asks OAuthManager to invalidate the refresh token, named by its type key,
 * then confirms with a toast; RevokeUserToken reads the refresh token under the same key.
 */
package com.rallavia.common.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.oauth.OAuthManager;

class InvalidateRefreshToken
  implements View.OnClickListener
{
  private OAuthTokenControlFragment fragment;

  InvalidateRefreshToken(OAuthTokenControlFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    OAuthManager.getInstance().invalidateToken("oauth.token.type.refresh");
    Toast.makeText(BaseApplication.getInstance(), "Refresh token invalidated", Toast.LENGTH_LONG).show();
  }
}
