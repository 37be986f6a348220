/*
 * Parcelable date window with from and to strings, a display label and an optional range id,
 * carried inside CustomFilterQuery and rebuilt through CREATOR.
 */
package com.rallavia.shipments.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

@SuppressWarnings("unused")
public class DateRange implements Parcelable {
    public static final Creator<DateRange> CREATOR = new Creator<DateRange>() {
        @Override
        public DateRange createFromParcel(Parcel in) {
            return new DateRange(in);
        }

        @Override
        public DateRange[] newArray(int size) {
            return new DateRange[size];
        }
    };
    public String fromDate;
    public String toDate;
    @Expose(serialize = false, deserialize = false)
    public String displayText;
    public String rangeId;

    /**
     * Reads the four strings in the order writeToParcel writes them.
     */
    DateRange(Parcel in) {
        fromDate = in.readString();
        toDate = in.readString();
        displayText = in.readString();
        rangeId = in.readString();
    }

    /**
     * Leaves rangeId null.
     */
    public DateRange(String from, String to, String displayText) {
        this(from, to, displayText, null);
    }

    public DateRange(String from, String to, String displayText, String id) {
        fromDate = from;
        toDate = to;
        this.displayText = displayText;
        rangeId = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromDate);
        dest.writeString(toDate);
        dest.writeString(displayText);
        dest.writeString(rangeId);
    }
}
