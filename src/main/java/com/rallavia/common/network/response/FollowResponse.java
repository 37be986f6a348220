package com.rallavia.common.network.response;

/**
 * Carries only the follower count after a follow change.
 */
public class FollowResponse {

    /**
     *  The current number of followers.
     */
    public int followersCount;
}
