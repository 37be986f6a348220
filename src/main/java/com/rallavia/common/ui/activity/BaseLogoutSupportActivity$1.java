package com.rallavia.common.ui.activity;

import com.rallavia.common.oauth.UserLogoutResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Revocation result: success and failure both remove accounts before login, so local state is
 * cleared either way.
 */
class BaseLogoutSupportActivity$1
        implements Callback<UserLogoutResponse> {
    private BaseLogoutSupportActivity activity;

    BaseLogoutSupportActivity$1(BaseLogoutSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError error) {
        activity.removeUserAccounts();
    }

    @Override
    public void success(UserLogoutResponse result, Response response) {
        activity.removeUserAccounts();
    }
}
