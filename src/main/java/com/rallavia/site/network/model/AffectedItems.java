/*
 * Holds counts of the parts and products tied to one risk detail, and can be written to and
 * rebuilt from a Parcel.
 */
package com.rallavia.site.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AffectedItems implements Parcelable {

    public static final Parcelable.Creator<AffectedItems> CREATOR = new Parcelable.Creator<AffectedItems>() {
        @Override
        public final AffectedItems createFromParcel(final Parcel source) {
            return new AffectedItems(source);
        }

        @Override
        public final AffectedItems[] newArray(final int size) {
            return new AffectedItems[size];
        }
    };

    public String riskDetailId;
    public Integer partCount;
    public Integer productCount;

    public AffectedItems() {

    }

    /**
     * Reads must follow the write order in writeToParcel exactly: id, then part count, then
     * product count.
     */
    AffectedItems(Parcel source) {
        this.riskDetailId = source.readString();
        // readValue pairs with writeValue, so a null count survives the round trip as null.
        this.partCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.productCount = (Integer) source.readValue(Integer.class.getClassLoader());
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.riskDetailId);
        dest.writeValue(this.partCount);
        dest.writeValue(this.productCount);
    }
}
