/*
 * Holds one site entry of an impacted-elements search result: a name, three street lines and a
 * locality, with the element type passed to the parent class. getDisplayAddress joins whichever
 * address fields are non-empty into one space-separated line for display.
 */
package com.rallavia.searchlib.network.model;

import android.text.TextUtils;

/**
 * Class for site types of the Impacted Elements search result.
 */
public class SiteTextObj extends ImpactElementTextObj {
    private String name;
    private String streetAddress1;
    private String streetAddress2;
    private String streetAddress3;
    private String addressLocality;

    public SiteTextObj(String name, String type, String streetAddress1,
            String streetAddress2, String streetAddress3, String addressLocality) {
        // The type goes to the parent class and is not stored in this class.
        super(type);
        this.name = name;
        this.streetAddress1 = streetAddress1;
        this.streetAddress2 = streetAddress2;
        this.streetAddress3 = streetAddress3;
        this.addressLocality = addressLocality;
    }

    public String getAddressLocality() {
        return addressLocality;
    }

    /**
     * Get a clean address string to display to the user. Returns a concatenated
     * string of all the address fields for this impact element site object.
     * @return The display address
     */
    public String getDisplayAddress() {
        // Each non-empty field is appended with a trailing space, in the order street 1, 2, 3,
        // then locality. TextUtils.isEmpty skips both null and "", but a field holding only spaces
        // is still appended.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(streetAddress1)) {
            sb.append(streetAddress1).append(" ");
        }
        if (!TextUtils.isEmpty(streetAddress2)) {
            sb.append(streetAddress2).append(" ");
        }
        if (!TextUtils.isEmpty(streetAddress3)) {
            sb.append(streetAddress3).append(" ");
        }
        if (!TextUtils.isEmpty(addressLocality)) {
            sb.append(addressLocality).append(" ");
        }

        // Example: street 1 "12 Main St", streets 2 and 3 null, locality "Springfield" builds "12
        // Main St Springfield ", and the cut below drops the final space.
        String fullAddress = sb.toString();
        // With nothing appended, the builder is empty and "" is returned. Otherwise the string
        // ends in a space, so removing the last character leaves just the joined fields, for
        // example "A " becomes "A".
        return fullAddress.length() > 1 ?
                fullAddress.substring(0, sb.length() - 1) : "";
    }

    public String getName() {
        return name;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public String getStreetAddress3() {
        return streetAddress3;
    }

    public void setAddressLocality(String addressLocality) {
        this.addressLocality = addressLocality;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreetAddress1(String streetAddress1) {
        this.streetAddress1 = streetAddress1;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setStreetAddress3(String streetAddress3) {
        this.streetAddress3 = streetAddress3;
    }
}
