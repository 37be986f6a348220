/*
 * Models one site returned by the sites API: its contacts, address, affected item counts, ids,
 * tier, type, name and categories. It can be parceled, with EXTRA as its key, and implements
 * Contactable by returning its own contacts and address.
 */
package com.rallavia.site.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallavia.common.network.models.Address;
import com.rallavia.common.network.models.GeoLocation;
import com.rallavia.site.interfaces.Contactable;

public class Site implements Parcelable, Contactable {

    /**
     * Extra key namespaced by class name, giving
     * "com.rallavia.site.network.model.Site.EXTRA".
     */
    public static final String EXTRA = Site.class.getName() + ".EXTRA";

    public static final Parcelable.Creator<Site> CREATOR = new Parcelable.Creator<Site>() {
        @Override
        public final Site createFromParcel(final Parcel source) {
            return new Site(source);
        }

        @Override
        public final Site[] newArray(final int size) {
            return new Site[size];
        }
    };

    public Contact[] contacts;
    public Address address;
    public AffectedItems affectedItems;
    public String id;
    public String siteBid;
    public String enterpriseBid;
    public Integer tier;
    public String siteType;
    public String name;
    public String[] categories;

    public Site() {

    }

    /**
     * Reads follow writeToParcel's order field by field; the nested contacts, address and affected
     * items are rebuilt through their own creators or class loaders.
     */
    public Site(Parcel source) {
        this.contacts = source.createTypedArray(Contact.CREATOR);
        this.address = source.readParcelable(Address.class.getClassLoader());
        this.affectedItems = source.readParcelable(AffectedItems.class.getClassLoader());
        this.id = source.readString();
        this.siteBid = source.readString();
        this.enterpriseBid = source.readString();
        this.tier = (Integer) source.readValue(Integer.class.getClassLoader());
        this.siteType = source.readString();
        this.name = source.readString();
        this.categories = source.createStringArray();
    }

    /**
     * True only when the address, its location and both coordinates are all present; a location
     * with a missing coordinate fails here.
     */
    public boolean isValidLocation() {
        return address != null && address.geoLocation != null && address.geoLocation.latitude != null && address.geoLocation.longitude != null;
    }

    public GeoLocation getGeoLocation() {
        // Unlike isValidLocation, this returns the location even when a coordinate is null, so
        // callers that need both coordinates should check isValidLocation first.
        return address == null ? null :address.geoLocation;
    }

    @Override
    public String toString() {
        // Returns the name as is, so a site without a name gives null here.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(this.contacts, 0);
        dest.writeParcelable(this.address, 0);
        dest.writeParcelable(this.affectedItems, 0);
        dest.writeString(this.id);
        dest.writeString(this.siteBid);
        dest.writeString(this.enterpriseBid);
        // writeValue lets a null tier round-trip, matching readValue in the constructor.
        dest.writeValue(this.tier);
        dest.writeString(this.siteType);
        dest.writeString(this.name);
        dest.writeStringArray(this.categories);
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public Contact[] getContacts() {
        return contacts;
    }

}
