/*
 * Button handler that asks OAuthManager to invalidate the user token, named by its type key, then
 * confirms with a toast; RevokeUserToken reads the user token under the same key.
 */
package com.rallavia.common.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.oauth.OAuthManager;

class InvalidateUserToken
  implements View.OnClickListener
{
  private OAuthTokenControlFragment fragment;

  InvalidateUserToken(OAuthTokenControlFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    OAuthManager.getInstance().invalidateToken("oauth.token.type.user");
    Toast.makeText(BaseApplication.getInstance(), "User token invalidated", Toast.LENGTH_LONG).show();
  }
}
