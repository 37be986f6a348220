package com.rallavia.common.interfaces;

import android.content.Intent;

import com.rallavia.common.network.login.LoginResolver;

/**
 * The presenter interface for use with the BaseLoginActivity
 */
public interface LoginPresenter {

    /**
     * Login to the server using standard auth
     * @param userName  The userName field string entered
     * @param password  The password field string entered
     */
    public void login(String userName, String password);

    /**
     * Login to the server using token auth
     * @param status        The status field string entered (UserBaseGuid)
     * @param accessToken   The Token to use for auth
     * @param password      (Optional) The userName field string entered
     */
    public void loginWithToken(String status, String accessToken, String password, Intent intent);

    /**
     * Login to the server using a 3rd party provider
     * @param status            The status field string entered (UserBaseGuid)
     * @param accessToken       The Token to use for auth
     * @param providerPassword  (Optional) The password if applicable
     */
    public void loginWithProvider(String status, String accessToken, String providerPassword, Intent intent);

    /**
     * Registers a new account with the specified credentials
     * @param status    The status field string entered (UserBaseGuid)
     * @param accessKey The Access key empty until needed
     * @param fsPassword The password used to encrypt the local database
     * @param intent    The intent passed into the activity
     */
    public void registerAccount(final String status, final String accessKey, final String fsPassword, final Intent intent);

    /**
     * Handle the incoming intent
     * @param intent    The intent passed into the activity
     */
    public void handleIntent(final Intent intent);

    /**
     * Attempt to load the list of servers
     */
    public void loadServers();

    /**
     * Visibly display the servers list
     * @param server    (Optional) CredentialsServerItem, if provided, the server used will be override;
     */
    public void selectServer(LoginResolver.CredentialsServerItem server);

    /**
     * Cancel an in-progress login attempt, clearing relevant info, and return to the login form
     */
    public void cancelLogin();
}
