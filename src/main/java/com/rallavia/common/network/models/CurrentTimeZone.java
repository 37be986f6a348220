/*
 * Analytics Record built from a TimeZone: description gets the zone's display name in the default
 * locale, and abbreviation gets its ID, such as Europe/Paris.
 */
package com.rallavia.common.network.models;

import com.rallavia.common.analytics.Record;

import java.util.TimeZone;

public class CurrentTimeZone extends Record<TimeZone> {

    public String description;
    public String abbreviation;

    /**
     * The constructor.
     */
    public CurrentTimeZone(TimeZone currentTimeZone) {

        description = currentTimeZone.getDisplayName();
        abbreviation = currentTimeZone.getID();
    }
}
