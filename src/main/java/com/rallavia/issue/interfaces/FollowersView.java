package com.rallavia.issue.interfaces;

import com.rallavia.common.network.models.PersonInfo;

import java.util.ArrayList;

/**
 * Create Issue Followers Fragment View
 */

public interface FollowersView {
    /**
     * Receives the followers together with the text that counts them.
     */
    void showFollowers(ArrayList<PersonInfo> followerList, String followersText);
}
