package com.rallavia.common.network.response;

import java.util.Map;

/**
 * This class contains information related to auto-login
 */
@SuppressWarnings("unused")
public class MobileClient {

    /**
     * Map containing String key and Boolean value as an indicator of the Auto-Login enable status
     */
    public Map<String, Boolean> autoLogIn;
}
