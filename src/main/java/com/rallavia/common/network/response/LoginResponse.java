package com.rallavia.common.network.response;

/**
 * Login Response class containing user information
 */
public abstract class LoginResponse {

    /**
     * Gets user information
     * @return user information
     */
    public abstract LoginUserResponse getUser();
}
