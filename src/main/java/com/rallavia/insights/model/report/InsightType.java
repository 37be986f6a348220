/*
 * Describes one side of a report, either positive or negative, by an id string, a string resource
 * id for its label and a flag. It passes between Android components as a Parcelable. The parcel
 * constructor reads the fields in the order writeToParcel writes them: id, label id, then the flag
 * as one byte.
 */
package com.rallavia.insights.model.report;

import android.os.Parcel;
import android.os.Parcelable;

public class InsightType implements Parcelable {
    public static final Creator<InsightType> CREATOR = new Creator<InsightType>() {
        @Override
        public final InsightType createFromParcel(final Parcel parcel) {
            return new InsightType(parcel);
        }

        @Override
        public final InsightType[] newArray(final int size) {
            return new InsightType[size];
        }
    };

    private String id;
    private int labelResId;
    private boolean isPositive;

    /**
     * The two-argument form makes a negative insight type.
     */
    public InsightType(final String id, final int labelResId) {
        this(id, labelResId, false);
    }

    public InsightType(final String id, final int labelResId, final boolean isPositive) {
        this.id = id;
        this.labelResId = labelResId;
        this.isPositive = isPositive;
    }

    InsightType(final Parcel parcel) {
        this.id = parcel.readString();
        this.labelResId = parcel.readInt();
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        this.isPositive = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public boolean isPositive() {
        return isPositive;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.labelResId);
        dest.writeByte(this.isPositive ? (byte) 1 : (byte) 0);
    }
}
