/*
 * Holds counts of impacted sites and shipments, with their sum, and passes them through a Parcel
 * as two ints in a fixed order.
 */
package com.rallavia.issue.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImpactElementCount implements Parcelable {
  private int sites;

  private int shipments;

  public ImpactElementCount(int sites, int shipments) {
    this.sites = sites;
    this.shipments = shipments;
  }

  protected ImpactElementCount(Parcel in) {
    // Read order, sites then shipments, mirrors writeToParcel.
    sites = in.readInt();
    shipments = in.readInt();
  }

  public static final Creator<ImpactElementCount> CREATOR = new Creator<ImpactElementCount>() {
    @Override
    public ImpactElementCount createFromParcel(Parcel in) {
      return new ImpactElementCount(in);
    }

    @Override
    public ImpactElementCount[] newArray(int size) {
      return new ImpactElementCount[size];
    }
  };

  public int getShipments() {
    return shipments;
  }

  public int getSites() {
    return sites;
  }

  /**
   * Sum of both counts, e.g. 3 sites and 4 shipments give 7; int addition wraps past
   * Integer.MAX_VALUE.
   */
  public int getTotalCount() {
    return sites + shipments;
  }

  public void setShipments(int shipments) {
    this.shipments = shipments;
  }

  public void setSites(int sites) {
    this.sites = sites;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(sites);
    dest.writeInt(shipments);
  }
}
