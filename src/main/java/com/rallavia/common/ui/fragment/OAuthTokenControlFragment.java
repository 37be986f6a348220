/*
 * Screen of buttons that act on the app's OAuth tokens. Each button gets its own listener object,
 * built with this fragment, that invalidates, expires or revokes one token. The invalidate and
 * expire actions call OAuthManager directly, while the revoke actions send logout requests and
 * report the outcome through Retrofit callbacks as toasts.
 */
package com.rallavia.common.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rallavia.transport.R;

public class OAuthTokenControlFragment extends BaseFragment {
  @Override
  protected String getScreenName() {
    return "OAuth";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.oauth_token_control, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Listeners are set here because the buttons only exist once onCreateView has returned the
    // inflated view; revoke_user_refresh_token maps to RevokeUserToken, which revokes both the
    // refresh and the user token.
    super.onViewCreated(view, savedInstanceState);
    ((Button) view.findViewById(R.id.invalidate_user_token)).setOnClickListener(new InvalidateUserToken(OAuthTokenControlFragment.this));
    ((Button) view.findViewById(R.id.invalidate_refresh_token)).setOnClickListener(new InvalidateRefreshToken(OAuthTokenControlFragment.this));
    ((Button) view.findViewById(R.id.invalidate_device_token)).setOnClickListener(new InvalidateDeviceToken(OAuthTokenControlFragment.this));
    ((Button) view.findViewById(R.id.expire_device_token)).setOnClickListener(new ExpireDeviceToken(OAuthTokenControlFragment.this));
    ((Button) view.findViewById(R.id.expire_user_token)).setOnClickListener(new ExpireUserToken(OAuthTokenControlFragment.this));
    ((Button) view.findViewById(R.id.revoke_user_refresh_token)).setOnClickListener(new RevokeUserToken(OAuthTokenControlFragment.this));
    ((Button) view.findViewById(R.id.revoke_device_token)).setOnClickListener(new RevokeDeviceToken(OAuthTokenControlFragment.this));
  }
}
