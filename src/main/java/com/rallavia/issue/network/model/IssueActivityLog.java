/*
 * Records one activity entry on an issue: the user who acted, an activity text and a date, plus an
 * expanded flag. The Parcel carries the date as epoch milliseconds, with -1 for no date, and
 * leaves out the flag.
 */
package com.rallavia.issue.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallavia.common.network.models.PersonInfo;

import java.util.Date;

public class IssueActivityLog implements Parcelable {
  /**
   * String key constants; nothing in this class reads them.
   */
  public static final String ENTITY_TYPE = "entityType";

  public static final String OFFSET = "offset";

  public static final String COUNT = "count";

  public static final String ENTITY_ID = "entityId";

  private PersonInfo user;

  private String activity;

  private Date date;

  /**
   * Not written to the Parcel, so an unparceled copy always starts collapsed (false).
   */
  private boolean expanded = false;

  protected IssueActivityLog(Parcel in) {
    user = in.readParcelable(PersonInfo.class.getClassLoader());
    activity = in.readString();
    long tmpDate = in.readLong();
    // -1 is the marker writeToParcel uses for a null date.
    date = tmpDate == -1 ? null : new Date(tmpDate);
  }

  public IssueActivityLog(PersonInfo user, String activity, Date date) {
    this.user = user;
    this.activity = activity;
    this.date = date;
  }

  public static final Creator<IssueActivityLog> CREATOR = new Creator<IssueActivityLog>() {
    @Override
    public IssueActivityLog createFromParcel(Parcel in) {
      return new IssueActivityLog(in);
    }

    @Override
    public IssueActivityLog[] newArray(int size) {
      return new IssueActivityLog[size];
    }
  };

  public PersonInfo getUser() {
    return user;
  }

  public String getActivity() {
    return activity;
  }

  public Date getDate() {
    return date;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field order must match the Parcel constructor; expanded is not written.
    dest.writeParcelable(user, 0);
    dest.writeString(activity);
    dest.writeLong(date != null ? date.getTime() : -1);
  }
}
