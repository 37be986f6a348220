/*
 * A titled image offered as a web and a mobile PhotoDetail, passed between components as a
 * Parcelable.
 */
package com.rallavia.common.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Media model
 */
public class Photo implements Parcelable {

    public PhotoDetail web;
    public PhotoDetail mobile;

    public String title;

    public Photo() {

    }

    /**
     * Reads web, mobile, then title, the order writeToParcel writes. PhotoDetail's class loader
     * lets each nested object be rebuilt, and a null detail comes back as null.
     */
    protected Photo(Parcel in) {
        web = in.readParcelable(PhotoDetail.class.getClassLoader());
        mobile = in.readParcelable(PhotoDetail.class.getClassLoader());
        title = in.readString();
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(web, 0);
        dest.writeParcelable(mobile, 0);
        dest.writeString(title);
    }
}
