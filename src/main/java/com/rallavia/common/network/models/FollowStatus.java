package com.rallavia.common.network.models;

/**
 * Follow status of the User
 */
public class FollowStatus {

    public boolean following;

    /**
     * Constructor: init fields
     */
    public FollowStatus(boolean isFollowing) {
        following = isFollowing;
    }

    /**
     * Returns a new instance
     *
     * @param following
     * @return FollowStatus instance
     */
    public static FollowStatus newInstance(boolean following) {
        // Same result as calling the constructor directly.
        return new FollowStatus(following);
    }
}
