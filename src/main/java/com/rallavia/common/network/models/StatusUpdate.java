/*
 * A status message with its author and creation Date, passed between components as a Parcelable.
 */
package com.rallavia.common.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class StatusUpdate implements Parcelable {

    public User author;

    public Date cdt;

    public String text;

    public StatusUpdate() {

    }

    public StatusUpdate(Parcel in) {
        author = in.readParcelable(User.class.getClassLoader());
        // The Date travels as epoch milliseconds, with -1 standing for null, so a Date exactly 1
        // ms before the epoch also comes back as null.
        long tempCdt = in.readLong();
        cdt = tempCdt == -1 ? null : new Date(tempCdt);
        text = in.readString();
    }

    public static final Creator<StatusUpdate> CREATOR = new Creator<StatusUpdate>() {
        @Override
        public StatusUpdate createFromParcel(Parcel in) {
            return new StatusUpdate(in);
        }

        @Override
        public StatusUpdate[] newArray(int size) {
            return new StatusUpdate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order author, date, text must match the Parcel constructor, and the author is
        // written as a nested User.
        dest.writeParcelable(author, 0);
        dest.writeLong(cdt != null ? cdt.getTime() : -1L);
        dest.writeString(text);
    }
}
