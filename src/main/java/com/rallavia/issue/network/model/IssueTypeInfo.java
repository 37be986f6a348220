package com.rallavia.issue.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Issue type information received with an issue. It carries no fields the app reads; it only
 * travels with the issue through parcels.
 */
public class IssueTypeInfo implements Parcelable {
    public IssueTypeInfo() {}

    protected IssueTypeInfo(Parcel in) {}

    public static final Creator<IssueTypeInfo> CREATOR = new Creator<IssueTypeInfo>() {
        @Override
        public IssueTypeInfo createFromParcel(Parcel in) {
            return new IssueTypeInfo(in);
        }

        @Override
        public IssueTypeInfo[] newArray(int size) {
            return new IssueTypeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
