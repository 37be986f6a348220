/*
 * Latitude and longitude that can be passed through an Android Parcel or through Java
 * serialization.
 */
package com.rallavia.common.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Coordinates of a site or address. Boxed values stay null when coordinates are absent.
 */
public class GeoLocation implements Parcelable, Serializable {

    public Double latitude;
    public Double longitude;

    public GeoLocation() {
    }

    protected GeoLocation(Parcel in) {
        // Reads in the same order writeToParcel writes, latitude then longitude; changing the
        // order on only one side would swap the coordinates.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<GeoLocation> CREATOR = new Creator<GeoLocation>() {
        @Override
        public GeoLocation createFromParcel(Parcel in) {
            return new GeoLocation(in);
        }

        @Override
        public GeoLocation[] newArray(int size) {
            return new GeoLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null coordinate comes back as null,
        // which writeDouble could not do with a boxed null.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }
}
