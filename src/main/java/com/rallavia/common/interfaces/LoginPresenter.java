package com.rallavia.common.interfaces;

import android.content.Intent;

import com.rallavia.common.network.login.LoginResolver;

/**
 * The presenter interface for use with the BaseLoginActivity
 */
public interface LoginPresenter {

    /**
     * Opens the forgot-password screen
     * @param login     The login field string entered, passed on to that screen
     * @param serverUrl The server URL field string entered, saved when not empty
     */
    public void forgotPassword(String login, String serverUrl);

    /**
     * Login to the server with the username and password
     * @param username  The username field string entered
     * @param password  The password field string entered
     * @param serverUrl The server URL field string entered
     */
    public void login(String username, String password, String serverUrl, Intent intent);

    /**
     * Login to the server through the OAuth device and user tokens
     * @param username  The username field string entered
     * @param password  The password field string entered
     * @param serverUrl The server URL field string entered
     */
    public void loginWithOAuth(String username, String password, String serverUrl, Intent intent);

    /**
     * Logs in again when credentials are stored
     * @param username  The username field string entered
     * @param password  The password field string entered
     * @param serverUrl The server URL field string entered
     * @param intent    The intent passed into the activity
     */
    public void loginIfCredentialsStored(final String username, final String password, final String serverUrl, final Intent intent);

    /**
     * Handle the incoming intent
     * @param intent    The intent passed into the activity
     */
    public void handleIntent(final Intent intent);

    /**
     * Fills the form from the stored login and sets the screen's texts and background
     */
    public void restoreForm();

    /**
     * Visibly display the servers list
     * @param server    (Optional) CredentialsServerItem, if provided, the server used will be override;
     */
    public void selectServer(LoginResolver.CredentialsServerItem server);

    /**
     * Loads the servers list and shows it
     */
    public void loadServers();
}
