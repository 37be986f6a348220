/*
 * Carries two flags about an issue conversion through a Parcel, each flag written as a single
 * byte.
 */
package com.rallavia.issue.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConvertIssueParam implements Parcelable {
  /**
   * Rebuilds instances through the Parcel constructor, so reading and writing must keep the same
   * field order.
   */
  public static final Parcelable.Creator<ConvertIssueParam> CREATOR = new Parcelable.Creator<ConvertIssueParam>() {
    @Override
    public final ConvertIssueParam createFromParcel(Parcel in) {
      return new ConvertIssueParam(in);
    }

    @Override
    public final ConvertIssueParam[] newArray(int size) {
      return new ConvertIssueParam[size];
    }
  };

  private boolean mConvertedIssue;

  private boolean mCreatedSuccessfully;

  public ConvertIssueParam(boolean createdConvertedIssue, boolean createdSuccessfully) {
    this.mConvertedIssue = createdConvertedIssue;
    this.mCreatedSuccessfully = createdSuccessfully;
  }

  protected ConvertIssueParam(Parcel in) {
    // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
    this.mConvertedIssue = in.readByte() != 0;
    this.mCreatedSuccessfully = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public boolean isConvertedIssue() {
    return this.mConvertedIssue;
  }

  public void setConvertedIssue(boolean mConvertedIssue) {
    this.mConvertedIssue = mConvertedIssue;
  }

  public boolean isCreatedSuccessfully() {
    return this.mCreatedSuccessfully;
  }

  public void setCreatedSuccessfully(boolean mCreatedSuccessfully) {
    this.mCreatedSuccessfully = mCreatedSuccessfully;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order, converted flag then success flag, must match the Parcel constructor exactly or
    // the two values come back swapped.
    dest.writeByte(this.mConvertedIssue ? (byte) 1 : (byte) 0);
    dest.writeByte(this.mCreatedSuccessfully ? (byte) 1 : (byte) 0);
  }
}
