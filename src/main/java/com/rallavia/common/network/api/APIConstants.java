/*
 * Integer identifiers for API groups, numbered consecutively from 100001 so each stays distinct.
 */
package com.rallavia.common.network.api;

public interface APIConstants {
    int COMMON_API_ID        = 100001;
    int FILTER_API_ID        = 100002;
    int FOLLOWERS_ISSUE_API_ID = 100003;
    int NOTIFICATION_API_ID  = 100004;
    int CREATE_ISSUE_API_ID  = 100005;
    int COLLABORATION_ID = 100006;

}
