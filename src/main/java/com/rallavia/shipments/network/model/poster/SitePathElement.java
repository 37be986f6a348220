package com.rallavia.shipments.network.model.poster;

import com.rallavia.shipments.network.model.Site;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class SitePathElement extends PathElement implements Serializable {
    //Actual Ship Date of the site
    public Date actualShipDate;
    //Scheduled Ship Date of the site
    public Date scheduledShipDate;
    //Actual Delivery Date of the site
    public Date deliveredDate;
    public Site site;
    /**
     * This class does not override hasGpsEvent, so these events are never checked and site
     * elements always report false.
     */
    public Event[] events;

    public static class Event implements Serializable {
        public Date timestamp;
        public String statusCode;
        public String text;
        public String type;
        public String category;
        public boolean elementumCreated;
    }
}
