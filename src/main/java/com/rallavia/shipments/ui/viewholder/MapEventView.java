/*
 * Setters for title, activity status and time, shared by the map event displays.
 */
package com.rallavia.shipments.ui.viewholder;

public interface MapEventView {
	void setTitle(String title);

	void setActivityStatus(String activityStatus);

	void setTime(String time);

}
