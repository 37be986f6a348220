/*
 * A Parcelable date range kept as startDate and endDate strings, with key constants naming those
 * fields and a count value.
 */
package com.rallavia.common.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Marker implements Parcelable {
    public static final String KEY_START_DATE = "startDate";

    public static final String KEY_END_DATE = "endDate";

    public static final String KEY_COUNT = "count";

    public String endDate;

    public String startDate;

    public Marker() {

    }

    /**
     * Reads endDate before startDate, matching writeToParcel; changing the order on only one side
     * would swap the two dates after a round trip.
     */
    protected Marker(Parcel in) {
        endDate = in.readString();
        startDate = in.readString();
    }

    public static final Creator<Marker> CREATOR = new Creator<Marker>() {
        @Override
        public Marker createFromParcel(Parcel in) {
            return new Marker(in);
        }

        @Override
        public Marker[] newArray(int size) {
            return new Marker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endDate);
        dest.writeString(startDate);
    }
}
