/*
 * Logs in by storing the login name, password and server URL in the shared login preferences. It
 * then issues a common-API request whose action fetches the user response into the caller's
 * callback, and finally clears the stored password.
 */
package com.rallavia.common.presenter.api;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.APIConstants;
import com.rallavia.common.network.response.LoginResponse;
import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.common.preferences.LoginPreferences;

import retrofit.Callback;

public class ElementumLoginApi implements LoginApi {

	@Override
	public final <T extends LoginResponse> void login(String login,
			String password, String serverUrl, Callback<T> callback) {

		LoginPreferences loginPreferences = BaseApplication
				.getLoginPreferences();
		loginPreferences.saveLogin(login);
		loginPreferences.savePassword(password);
		loginPreferences.setServerUrl(serverUrl);

		// Caching is disabled, so a new user response is requested on every login.
		NetworkRequest
				.create(APIConstants.COMMON_API_ID)
				.disableCache()
				.setCallback(
						new ElementumLoginApi$1(this, callback)).execute();

		// the password is only kept for the duration of the request setup
		loginPreferences.savePassword(null);
	}
}
