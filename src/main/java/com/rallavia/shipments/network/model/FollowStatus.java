/*
 * Carries a single following flag; newInstance is a static shortcut that calls the constructor
 * with the same argument.
 */
package com.rallavia.shipments.network.model;

public class FollowStatus
{
    public boolean following;

    public FollowStatus( boolean following )
    {
        this.following = following;
    }

    public static FollowStatus newInstance( boolean following )
    {
        return new FollowStatus( following );
    }
}
