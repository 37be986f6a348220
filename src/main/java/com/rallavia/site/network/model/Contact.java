/*
 * Holds one contact person with email, phone, title, time zone and addresses, and is parcelable so
 * it can travel inside a Site's parcel.
 */
package com.rallavia.site.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallavia.common.network.models.User;

public class Contact implements Parcelable {

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public final Contact createFromParcel(final Parcel source) {
            return new Contact(source);
        }

        @Override
        public final Contact[] newArray(final int size) {
            return new Contact[size];
        }
    };

    public User person;
    public String email;
    public String phone;
    public String title;
    public String timezone;
    public ContactAddress[] addresses;

    public Contact() {

    }

    /**
     * Field order here must mirror writeToParcel; a change in one needs the same change in the
     * other, or every later field reads the wrong data.
     */
    public Contact(Parcel source) {
        this.person = source.readParcelable(User.class.getClassLoader());
        this.email = source.readString();
        this.phone = source.readString();
        this.title = source.readString();
        this.timezone = source.readString();
        // createTypedArray pairs with writeTypedArray: a null addresses array is written with
        // length -1 and comes back null, while an empty one comes back empty.
        this.addresses = source.createTypedArray(ContactAddress.CREATOR);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.person, 0);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.title);
        dest.writeString(this.timezone);
        dest.writeTypedArray(this.addresses, flags);
    }
}
