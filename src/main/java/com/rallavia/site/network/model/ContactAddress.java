/*
 * Holds one contact address in seven public string fields and makes it Parcelable. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.rallavia.site.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One postal address of a contact, parcelled in field order.
 */
public class ContactAddress implements Parcelable {

    /**
     * Android rebuilds instances and arrays from a parcel through this public static field, which
     * must be named CREATOR.
     */
    public static final Parcelable.Creator<ContactAddress> CREATOR = new Parcelable.Creator<ContactAddress>() {
        @Override
        public final ContactAddress createFromParcel(final Parcel source) {
            return new ContactAddress(source);
        }

        @Override
        public final ContactAddress[] newArray(final int size) {
            return new ContactAddress[size];
        }
    };

    public String type;
    public String streetAddress1;
    public String streetAddress2;
    public String addressLocality;
    public String addressRegion;
    public String postalCode;
    public String country;

    /**
     * Leaves every field null, for building an address directly.
     */
    public ContactAddress() {

    }

    /**
     * The reads must match writeToParcel's order exactly; a new field has to go at the same
     * position in both methods.
     */
    public ContactAddress(Parcel source) {
        this.type = source.readString();
        this.streetAddress1 = source.readString();
        this.streetAddress2 = source.readString();
        this.addressLocality = source.readString();
        this.addressRegion = source.readString();
        this.postalCode = source.readString();
        this.country = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.streetAddress1);
        dest.writeString(this.streetAddress2);
        dest.writeString(this.addressLocality);
        dest.writeString(this.addressRegion);
        dest.writeString(this.postalCode);
        dest.writeString(this.country);
    }
}
