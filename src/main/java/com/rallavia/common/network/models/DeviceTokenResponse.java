package com.rallavia.common.network.models;

/**
 * Device token payload of /auth/api/tokens/acquire (also the DEVICE entry of elem_helper_tokens).
 * Field names keep the snake_case spelling of the payload.
 */
public class DeviceTokenResponse {

    private String access_token;
    private String token_type;
    private String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    /**
     * Seconds, as a string.
     */
    public String getExpiresIn() {
        return expires_in;
    }

    public String getTokenType() {
        return token_type;
    }
}
