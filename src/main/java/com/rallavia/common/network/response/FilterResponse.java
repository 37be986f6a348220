package com.rallavia.common.network.response;

import com.rallavia.common.filters.Context;
import com.rallavia.common.filters.Field;

/**
 * Filter service response class
 */
public class FilterResponse {

    /**
     * Contexts array
     */
    public Context[] contexts;

    /**
     * Filter array
     */
    public Field[] filter;
}
