/*
 * Holds five image strings for one photo, hero, detail and three thumbnail variants, and parcels
 * them as plain strings inside Photo.
 */
package com.rallavia.common.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The PhotoDetail model
 */
public class PhotoDetail implements Parcelable {

    public String hero;

    public String detail;

    public String thumbnailPortrait;

    public String thumbnailPortrait4x3;

    public String thumbnailWide;

    public PhotoDetail() {
    }

    /**
     * Reads hero, detail, thumbnailPortrait, thumbnailPortrait4x3, thumbnailWide, the same order
     * writeToParcel writes them.
     */
    PhotoDetail(Parcel in) {
        hero = in.readString();
        detail = in.readString();
        thumbnailPortrait = in.readString();
        thumbnailPortrait4x3 = in.readString();
        thumbnailWide = in.readString();
    }

    /**
     * Photo reaches this creator through readParcelable with PhotoDetail's class loader, so it
     * must stay a public static field named CREATOR.
     */
    public static final Creator<PhotoDetail> CREATOR = new Creator<PhotoDetail>() {
        @Override
        public PhotoDetail createFromParcel(Parcel in) {
            return new PhotoDetail(in);
        }

        @Override
        public PhotoDetail[] newArray(int size) {
            return new PhotoDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be appended here and read at the same position in the Parcel
        // constructor, or every later string shifts by one.
        dest.writeString(hero);
        dest.writeString(detail);
        dest.writeString(thumbnailPortrait);
        dest.writeString(thumbnailPortrait4x3);
        dest.writeString(thumbnailWide);
    }
}
