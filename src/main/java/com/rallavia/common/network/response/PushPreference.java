package com.rallavia.common.network.response;

/**
 * Push preferences hold only a list of issue IDs.
 */
@SuppressWarnings("unused")
public class PushPreference {
    /**
     *  Array of Issue Ids of the push preferences
     */
    public String[] issues;
}
