/*
 * Parcelable identity record for a search result, holding a bid, category, type, subtype and an
 * action string that starts as NOOP. The other model classes build their results on it:
 * ImpactedElement subclasses extend it, and SearchObject keeps one for equality checks.
 * writeToParcel and the Parcel constructor move the five strings in one fixed order. CREATOR lets
 * Android rebuild instances, and arrays of them, from a Parcel.
 */
package com.rallavia.searchlib.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Doc implements Parcelable {

    /**
     * ADD, NOOP and REMOVE are values for the action field. The category constants are lowercase
     * and are compared case-insensitively against incoming "cat" values.
     */
    public static final String ADD = "ADD";
    public static final String NOOP = "NOOP";
    public static final String CATEGORY_ENTERPRISE = "enterprise";
    public static final String CATEGORY_SITE = "site";
    public static final String CATEGORY_SHIPMENT = "shipment";
    public static final String REMOVE = "REMOVE";

    private String bid;

    /**
     * Starts as NOOP, so a Doc built by either public constructor carries NOOP until setAction is
     * called.
     */
    private String action = NOOP;

    private String cat;

    private String type;

    private String subtype;

    /**
     * Sets only the bid. Category, type and subtype stay null.
     */
    public Doc(String bid) {
        this.bid = bid;
    }

    public Doc(String bid, String cat, String type) {
        this.bid = bid;
        this.cat = cat;
        this.type = type;
    }

    /**
     * Reads bid, cat, action, type, subtype in exactly the order writeToParcel writes them.
     * Reordering either side would shift every later field into the wrong member.
     */
    protected Doc(Parcel in) {
        bid = in.readString();
        cat = in.readString();
        action = in.readString();
        type = in.readString();
        subtype = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(cat);
        dest.writeString(action);
        dest.writeString(type);
        dest.writeString(subtype);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild a Doc from a Parcel through the protected constructor, and to
     * allocate typed arrays.
     */
    public static final Creator<Doc> CREATOR = new Creator<Doc>() {
        @Override
        public Doc createFromParcel(Parcel in) {
            return new Doc(in);
        }

        @Override
        public Doc[] newArray(int size) {
            return new Doc[size];
        }
    };

    public String getAction() {
        return action;
    }

    public String getBid() {
        return bid;
    }

    public String getCategory() {
        return cat;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCategory(String category) {
        this.cat = category;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setType(String type) {
        this.type = type;
    }
}
