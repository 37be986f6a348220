/*
 * Holds the wall-clock start and end of a foreground period; each call replaces its date.
 */
package com.rallavia.common.analytics;

import java.util.Date;

public class AppSession {

    public Date startDate;

    public Date endDate;

    public void start(){
        startDate = new Date();
    }

    public void stop(){
        endDate = new Date();
    }
}
