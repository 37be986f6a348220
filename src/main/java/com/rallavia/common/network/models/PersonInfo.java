/*
 * Describes a person by userBid, email, names and an active flag, and acts as a Parcelable value
 * whose identity is the userBid alone, compared without case. Static helpers build initials for
 * any instance and build the signed-in user from the login response held in BaseApplication's
 * login preferences. equals and hashCode both depend only on userBid, so instances work as map
 * keys or set members while that field stays unchanged.
 */
package com.rallavia.common.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.response.LoginUserResponse;

public class PersonInfo implements Parcelable {

    private String userBid;
    private String email;
    private String lastName;
    private String firstName;
    private Boolean active;

    public PersonInfo() {

    }

    /**
     * Reads in the order writeToParcel writes: userBid, email, lastName, firstName, then active as
     * a boxed value so that a null flag survives.
     */
    protected PersonInfo(Parcel in) {
        setUserBid(in.readString());
        setEmail(in.readString());
        setLastName(in.readString());
        setFirstName(in.readString());
        setActive((Boolean) in.readValue(Boolean.class.getClassLoader()));
    }

    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel in) {
            return new PersonInfo(in);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };

    /**
     * Takes the first character of each non-empty name: "Ana" and "Lee" give "AL", and a last name
     * "Lee" alone gives "L". A null person or no names gives "--".
     */
    public static String getInitials(PersonInfo person) {
        StringBuilder initials = new StringBuilder();
        if (person != null) {
            if (!TextUtils.isEmpty(person.getFirstName())) {
                initials.append(person.getFirstName().charAt(0));
            }
            if (!TextUtils.isEmpty(person.getLastName())) {
                initials.append(person.getLastName().charAt(0));
            }
        }
        return TextUtils.isEmpty(initials.toString()) ? "--" : initials.toString();
    }

    /**
     * Copies the stored login user. The email falls back to userBid when emailAddresses is null
     * and otherwise takes its first entry; active is always set to true.
     */
    public static PersonInfo getCurrentUser() {
        LoginUserResponse user = BaseApplication.getLoginPreferences().getUserCurrent();
        PersonInfo userInfo = new PersonInfo();
        userInfo.setUserBid(user.userBid);
        userInfo.setFirstName(user.contact.firstName);
        userInfo.setLastName(user.contact.lastName);
        userInfo.setEmail(user.contact.emailAddresses == null ? user.userBid : user.contact.emailAddresses[0]);
        userInfo.setActive(true);
        return userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PersonInfo)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        PersonInfo p2 = (PersonInfo) other;
        // Two people match when both userBids are null or empty, or when both are present and
        // equal ignoring case, so "ab12" equals "AB12".
        return (TextUtils.isEmpty(userBid) && TextUtils.isEmpty(p2.userBid)) ||
                (!TextUtils.isEmpty(userBid) && !TextUtils.isEmpty(p2.userBid) && userBid.equalsIgnoreCase(p2.userBid));
    }

    @Override
    public int hashCode() {
        // Uses userBid alone, folding the case of each character, so it agrees with equals.
        int hash = 1;
        // Null and empty userBids are equal under equals, so both hash to 1.
        if (TextUtils.isEmpty(userBid)) {
            return hash;
        }
        for (int i = 0; i < userBid.length(); i++) {
            // Upper- then lower-casing each character mirrors how equalsIgnoreCase compares, so
            // userBids it treats as equal hash alike. For "Ab" the hash runs 21*1+97=118, then
            // 21*118+98=2576, the same as for "aB".
            hash = 21 * hash + Character.toLowerCase(Character.toUpperCase(userBid.charAt(i)));
        }
        return hash;
    }

    public Boolean getActive() {
        return active;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the first name and a space with the last name, falling back to the email only when
     * both names are empty; with none of the three it returns an empty string. A first name alone
     * keeps its trailing space, for example "Ana ".
     */
    public String getFullName() {
        StringBuilder fullName = new StringBuilder();
        if (!TextUtils.isEmpty(getFirstName())) {
            fullName.append(getFirstName());
            fullName.append(" ");
        }
        if (!TextUtils.isEmpty(getLastName())) {
            fullName.append(getLastName());
        }
        if (TextUtils.isEmpty(fullName.toString()) && !TextUtils.isEmpty(getEmail())) {
            fullName.append(getEmail());
        }
        return fullName.toString();
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserBid() {
        return userBid;
    }

    /**
     * Lower-case alias that delegates to getUserBid; setuserBid likewise delegates to setUserBid.
     */
    public String getuserBid() {
        return getUserBid();
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUserBid(String userBid) {
        this.userBid = userBid;
    }

    public void setuserBid(String userUID) {
        setUserBid(userUID);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getUserBid());
        dest.writeString(getEmail());
        dest.writeString(getLastName());
        dest.writeString(getFirstName());
        dest.writeValue(getActive());
    }
}
