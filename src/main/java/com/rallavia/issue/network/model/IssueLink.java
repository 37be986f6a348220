/*
 * Link url and description that can be passed through an Android Parcel. Only the parcel
 * constructor sets the fields; the no-argument constructor leaves both null.
 */
package com.rallavia.issue.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link attached to an issue: its url and an optional description shown in its place.
 */
public class IssueLink implements Parcelable {
    private String url;

    private String description;

    public IssueLink() {}

    protected IssueLink(Parcel in) {
        // Reads in the order writeToParcel writes, url and then description; writeString and
        // readString carry null through.
        url = in.readString();
        description = in.readString();
    }

    public static final Creator<IssueLink> CREATOR = new Creator<IssueLink>() {
        @Override
        public IssueLink createFromParcel(Parcel in) {
            return new IssueLink(in);
        }

        @Override
        public IssueLink[] newArray(int size) {
            return new IssueLink[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(description);
    }
}
