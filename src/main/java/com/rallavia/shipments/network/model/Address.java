/*
 * Holds a postal address with an optional geo location and formats it as one line.
 * getAddressFormatted joins, in fixed order, the two street lines, locality, region, country and
 * postal code. It skips any value that is empty or that CommonUtils.isUnknown flags, and UNRegion
 * and geoLocation never appear in the result.
 */
package com.rallavia.shipments.network.model;

import android.text.TextUtils;

import com.rallavia.common.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Address implements Serializable
{
    public String streetAddress1;
    public String streetAddress2;
    public String addressLocality;
    public String addressRegion;
    public String country;
    public String postalCode;
    public String UNRegion;
    public GeoLocation geoLocation;

    private boolean isValidData(String value)
    {
        return !TextUtils.isEmpty(value) && !CommonUtils.isUnknown(value);
    }

    public String getAddressFormatted()
    {
        final List<String> components = new ArrayList<>();
        if ( isValidData(streetAddress1) )
        {
            components.add( streetAddress1 );
        }
        if ( isValidData(streetAddress2) )
        {
            components.add( streetAddress2 );
        }
        if ( isValidData(addressLocality) )
        {
            components.add( addressLocality );
        }
        if ( isValidData(addressRegion) )
        {
            components.add( addressRegion );
        }
        if ( isValidData(country) )
        {
            components.add( country );
        }
        if ( isValidData(postalCode) )
        {
            components.add( postalCode );
        }

        // Example: street1 "1 Main St", an empty locality, country "FR" and the rest null give "1
        // Main St, FR"; when no part is valid the result is an empty string.
        return components.isEmpty() ? "" : TextUtils.join( ", ", components );
    }
}
