/*
 * A parcelable search field with a key, a display label and a flag telling whether its results may
 * be filtered. Instances travel through Bundles from the search picker to the result screen, so
 * the parcel constructor must read in the order writeToParcel writes.
 */
package com.rallavia.shipments.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchItem implements Parcelable {

    private String key;
    private String label;
    private boolean filterable;

    private SearchItem(Parcel source) {
        key = source.readString();
        label = source.readString();
        filterable = source.readByte() != 0;
    }

    /**
     * Items made this way are not filterable.
     */
    public SearchItem(String key, String label) {
        this(key, label, false);
    }

    public SearchItem(String key, String label, boolean allowFilter) {
        this.key = key;
        this.label = label;

        this.filterable = allowFilter;
    }

    public final String getKey() {
        return key;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isFilterable() {
        return filterable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(label);
        // The boolean is stored as a byte, 1 for true, and any nonzero byte reads back as true.
        dest.writeByte((byte) (filterable ? 1 : 0));
    }

    public static final Parcelable.Creator<SearchItem> CREATOR = new Parcelable.Creator() {
        public SearchItem createFromParcel(Parcel in) {
            return new SearchItem(in);
        }

        public SearchItem[] newArray(int size) {
            return new SearchItem[size];
        }
    };


}
