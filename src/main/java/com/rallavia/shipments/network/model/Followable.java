/*
 * Contract for objects whose following state and follower count can be set, raised or lowered.
 */
package com.rallavia.shipments.network.model;

import java.io.Serializable;

public interface Followable extends Serializable
{
    void setFollowing( boolean following );

    void setFollowersCount( int count );

    void increaseCounter();

    void decreaseCounter();
}
