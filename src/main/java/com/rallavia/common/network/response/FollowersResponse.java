/*
 * Pairs one fetched array of followers with the metadata that comes with it from the service.
 */
package com.rallavia.common.network.response;

import com.rallavia.common.network.models.Follower;
import com.rallavia.common.network.models.Metadata;

public class FollowersResponse {
    /**
     * @see Follower
     */
    public Follower[] items;

    /**
     * @see Metadata
     */
    public Metadata metadata;

}
