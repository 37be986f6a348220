/*
 * Holds a postal address with a GeoLocation, which travels between Android components as a
 * Parcelable, can also be Java-serialized, and builds one display line from its parts. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, geoLocation first and
 * then the seven strings, so the two must change together.
 */
package com.rallavia.common.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rallavia.common.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Address implements Parcelable, Serializable {

    public String streetAddress1;

    public String streetAddress2;

    public String addressLocality;

    public String addressRegion;

    public String postalCode;

    public String country;

    public String UNRegion;

    public GeoLocation geoLocation;

    public Address() {

    }

    public Address(Parcel in) {
        // Must stay first to match writeToParcel, and GeoLocation's class loader is needed to
        // rebuild that nested Parcelable.
        geoLocation = in.readParcelable(GeoLocation.class.getClassLoader());
        streetAddress1 = in.readString();
        streetAddress2 = in.readString();
        addressLocality = in.readString();
        addressRegion = in.readString();
        postalCode = in.readString();
        country = in.readString();
        UNRegion = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    /**
     * A part is kept only if it is neither null nor empty and CommonUtils.isUnknown does not flag
     * it.
     */
    private boolean isValidData(String data) {
        return !TextUtils.isEmpty(data) && !CommonUtils.isUnknown(data);
    }

    /**
     * Joins the usable parts with ", " in the order street lines, locality, region, country,
     * postal code; UNRegion and geoLocation are never included. For example, street1 "1 Main St",
     * locality "Springfield", country "US" and postal code "12345" give "1 Main St, Springfield,
     * US, 12345". With no usable part the result is an empty string.
     */
    public String getAddressFormatted() {

        List<String> addressParts = new ArrayList<>();

        if (isValidData(streetAddress1)) {
            addressParts.add(streetAddress1);
        }

        if (isValidData(streetAddress2)) {
            addressParts.add(streetAddress2);
        }

        if (isValidData(addressLocality)) {
            addressParts.add(addressLocality);
        }

        if (isValidData(addressRegion)) {
            addressParts.add(addressRegion);
        }

        if (isValidData(country)) {
            addressParts.add(country);
        }

        if (isValidData(postalCode)) {
            addressParts.add(postalCode);
        }

        if (addressParts.isEmpty()) {
            return "";
        }

        return TextUtils.join(", ", addressParts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(geoLocation, flags);
        dest.writeString(streetAddress1);
        dest.writeString(streetAddress2);
        dest.writeString(addressLocality);
        dest.writeString(addressRegion);
        dest.writeString(postalCode);
        dest.writeString(country);
        dest.writeString(UNRegion);
    }
}
