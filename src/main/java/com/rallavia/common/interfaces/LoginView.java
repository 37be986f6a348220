package com.rallavia.common.interfaces;

import android.app.Activity;
import android.os.Bundle;

import com.rallavia.common.network.login.LoginResolver;

import java.util.List;

public interface LoginView extends BaseView {

	void hideKeyboard();

	void setHint(String hint);

	void restoreState(Bundle savedInstanceState);

	/**
	 * Shows the servers the user can choose from.
	 */
	void showServers(List<LoginResolver.CredentialsServerItem> servers);

	/**
	 * Show a message notification on the screen
	 *
	 * @param message The message to show
	 */
	public void showMessage(String message);

	/**
	 * Show a message notification on the screen
	 *
	 * @param messageResourceId The resource identifier of a message string to show
	 */
	public void showMessageResource(int messageResourceId);

	public void hideProgress();

	/**
	 * Show a non-disruptive information message on the screen
	 *
	 * @param message   The message to display
	 */
	public void showInfo(String message);

	/**
	 * Show a non-disruptive information message on the screen
	 *
	 * @param messageResourceId   The resource identifier of a message string to display
	 */
	public void showInfoResource(int messageResourceId);

	/**
	 * True when the entered login fields pass validation.
	 */
	boolean isFormValid();

	void setUsername(String username);

	/**
	 * Empties the input fields of the login form.
	 */
	void clearFields();

	void setPassword(String password);

	Activity getActivity();

	void setServerName(String serverName);

	/**
	 * Leaves the login screen for the main part of the app.
	 */
	void navigateToMain();

	void setEmail(String email);

	void setStatus(String status);
}
