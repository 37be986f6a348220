/*
 * Button handler that makes the stored user token look expired by writing a new expiry time under
 * the user expiry key for the account, then confirms with a toast.
 */
package com.rallavia.common.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.oauth.OAuthManager;

class ExpireUserToken
  implements View.OnClickListener
{
  private OAuthTokenControlFragment fragment;

  ExpireUserToken(OAuthTokenControlFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    // The expiry is stored as a decimal string of epoch milliseconds, so with now = 5000 the
    // stored value is "4000".
    long now = System.currentTimeMillis();
    // Sets the expiry one second in the past
    OAuthManager.getInstance().setToken(OAuthManager.getInstance().getElementumAccount(), String.valueOf(now - 1000L), "oauth.user.token.expiry");
    Toast.makeText(BaseApplication.getInstance(), "User token expired", Toast.LENGTH_LONG).show();
  }
}
