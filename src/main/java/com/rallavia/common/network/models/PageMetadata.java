/*
 * A Parcelable copy of paging numbers, created empty, from a Metadata, or from a Parcel.
 */
package com.rallavia.common.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The page metadata.
 */
public class PageMetadata implements Parcelable {


    public int totalItems;

    public int pageOffset;

    public int pageLimit;

    public PageMetadata() {

    }

    /**
     * Copies the three counts field by field, so the given Metadata must not be null.
     */
    public PageMetadata(Metadata metadata) {
        totalItems = metadata.totalItems;
        pageOffset = metadata.pageOffset;
        pageLimit = metadata.pageLimit;
    }

    /**
     * Each int was written with writeValue as a boxed Integer, so it is read back with readValue
     * and unboxed. The order totalItems, pageOffset, pageLimit must match writeToParcel.
     */
    public PageMetadata(Parcel in) {
        totalItems = (int) in.readValue(Integer.class.getClassLoader());
        pageOffset = (int) in.readValue(Integer.class.getClassLoader());
        pageLimit = (int) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<PageMetadata> CREATOR = new Creator<PageMetadata>() {
        @Override
        public PageMetadata createFromParcel(Parcel in) {
            return new PageMetadata(in);
        }

        @Override
        public PageMetadata[] newArray(int size) {
            return new PageMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalItems);
        dest.writeValue(pageOffset);
        dest.writeValue(pageLimit);
    }
}
