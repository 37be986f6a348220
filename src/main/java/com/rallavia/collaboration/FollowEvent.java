/*
 * Announces that an item was followed or unfollowed, with its follower count.
 */
package com.rallavia.collaboration;

public class FollowEvent {
    public enum Action {
        FOLLOW,
        UNFOLLOW
    }
    public Action action;
    public String itemBid;
    public Integer followerCount;
}
