/*
 * Holds the option lists behind each filter kind as NameIdPair lists; the public fields are null
 * until assigned.
 */
package com.rallavia.insights.network.filter;

import com.rallavia.insights.model.NameIdPair;

import java.util.ArrayList;

public class FiltersResponse {
    public ArrayList<NameIdPair> destinationSites;
    public ArrayList<NameIdPair> originSites;
    public ArrayList<NameIdPair> regions;
    public ArrayList<NameIdPair> carrierOrganizations;
}
