package com.rallavia.common.interfaces;

import android.app.Activity;
import android.os.Bundle;

import com.rallavia.common.network.login.LoginResolver;

import java.util.List;

public interface LoginView extends BaseView {

	void showForm();

	void setProgressMessage(String message);

	void openForgotPassword(Bundle extras);

	/**
	 * Shows the servers the user can choose from.
	 */
	void showServers(List<LoginResolver.CredentialsServerItem> servers);

	/**
	 * Shows an error on the username field
	 *
	 * @param error The message to show
	 */
	public void showUsernameError(String error);

	/**
	 * Sets the screen's background
	 *
	 * @param drawableResId The resource identifier of a bitmap drawable
	 */
	public void setBackgroundImage(int drawableResId);

	public void showProgress();

	/**
	 * Shows an error on the password field
	 *
	 * @param error   The message to display
	 */
	public void showPasswordError(String error);

	/**
	 * Sets the color of the progress message
	 *
	 * @param color   The color value
	 */
	public void setProgressMessageColor(int color);

	/**
	 * True when the server URL field is shown.
	 */
	boolean isServerUrlVisible();

	void showServerUrlError(String error);

	/**
	 * Opens the screen for a user without access to this app.
	 */
	void openNoAccess();

	void setUsername(String username);

	Activity getActivity();

	void setPassword(String password);

	/**
	 * Leaves the login screen for the main part of the app.
	 */
	void navigateToMain();

	void setServerUrl(String url);

	void setAppName(String appName);
}
