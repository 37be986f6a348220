/*
 * A person as shown on status updates (names, nickname, job title and userBid), parcelled as five
 * strings; StatusUpdate nests it as the author.
 */
package com.rallavia.common.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The User model
 */
public class User implements Parcelable {

    public String firstName;
    public String lastName;
    public String nickname;
    public String jobTitle;
    public String userBid;

    public User() {
    }

    /**
     * Reads firstName, lastName, nickname, jobTitle, userBid in exactly the order writeToParcel
     * writes them; a mismatch would put values into the wrong fields.
     */
    public User(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        nickname = in.readString();
        jobTitle = in.readString();
        userBid = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(nickname);
        dest.writeString(jobTitle);
        dest.writeString(userBid);
    }
}
