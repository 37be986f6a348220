/*
 * Describes a site with identity, location, risk type, address and path events, and builds a
 * one-line address from it. getAddressFormatted joins only the two street lines, region and
 * country, and skips null or empty values. It returns an empty string when address is null or
 * nothing remains. Unlike Address, it leaves out locality and postal code and does not check for
 * unknown values.
 */
package com.rallavia.shipments.network.model;

import android.text.TextUtils;

import com.rallavia.shipments.network.model.poster.SitePathElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Site implements Serializable {
    public String id;
    public String name;
    public String city;
    public String country;
    /**
     * These two fields use the common models' RiskType and GeoLocation, not the classes of the
     * same name in this package.
     */
    public com.rallavia.common.network.models.RiskType type;
    public com.rallavia.common.network.models.GeoLocation geoLocation;
    public Address address;
    public SitePathElement.Event[] events;

    public String getAddressFormatted()
    {
        final String addressFormatted;
        if ( address == null )
        {
            addressFormatted = "";
        }
        else
        {
            final List<String> components = new ArrayList<>();
            if ( !TextUtils.isEmpty( address.streetAddress1 ) )
            {
                components.add( address.streetAddress1 );
            }
            if ( !TextUtils.isEmpty( address.streetAddress2 ) )
            {
                components.add( address.streetAddress2 );
            }
            if ( !TextUtils.isEmpty( address.addressRegion ) )
            {
                components.add( address.addressRegion );
            }
            if ( !TextUtils.isEmpty( address.country ) )
            {
                components.add( address.country );
            }
            // Example: only country "DE" gives "DE", while street1 "5 Quay" plus region "North"
            // gives "5 Quay, North".
            if ( components.isEmpty() )
            {
                addressFormatted = "";
            }
            else
            {
                addressFormatted = TextUtils.join( ", ", components );
            }
        }
        return addressFormatted;
    }

    @Override
    public String toString()
    {
        return "Site{" +
               "id='" + id + '\'' +
               ", name='" + name + '\'' +
               ", city='" + city + '\'' +
               ", country='" + country + '\'' +
               ", type='" + type + '\'' +
               '}';
    }
}
