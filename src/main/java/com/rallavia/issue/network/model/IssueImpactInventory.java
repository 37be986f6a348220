/*
 * Carries one impact-inventory row of three text values (item, days of supply, inventory on hand)
 * so it can travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair, and CREATOR calls that constructor when a parcel is read back.
 */
package com.rallavia.issue.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IssueImpactInventory implements Parcelable {
    private String item;

    private String daysOfSupply;

    private String inventoryOnHand;

    public IssueImpactInventory() {}

    /**
     * Reads in the same order that writeToParcel writes; reordering either side shifts values into
     * the wrong fields.
     */
    protected IssueImpactInventory(Parcel in) {
        item = in.readString();
        daysOfSupply = in.readString();
        inventoryOnHand = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<IssueImpactInventory> CREATOR = new Creator<IssueImpactInventory>() {
        @Override
        public IssueImpactInventory createFromParcel(Parcel in) {
            return new IssueImpactInventory(in);
        }

        @Override
        public IssueImpactInventory[] newArray(int size) {
            return new IssueImpactInventory[size];
        }
    };

    public String getDaysOfSupply() {
        return daysOfSupply;
    }

    public String getInventoryOnHand() {
        return inventoryOnHand;
    }

    public String getItem() {
        return item;
    }

    public void setDaysOfSupply(String daysOfSupply) {
        this.daysOfSupply = daysOfSupply;
    }

    public void setInventoryOnHand(String inventoryOnHand) {
        this.inventoryOnHand = inventoryOnHand;
    }

    public void setItem(String item) {
        this.item = item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(item);
        dest.writeString(daysOfSupply);
        dest.writeString(inventoryOnHand);
    }
}
