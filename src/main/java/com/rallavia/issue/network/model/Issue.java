/*
 * Models a single issue with its people, dates, status, severity, impact and classifications, and
 * moves it through a Parcel. The Parcel constructor and writeToParcel must list fields in the same
 * order, writing null dates as -1 and both enums by ordinal with -1 for null. Beyond plain
 * accessors it derives whether the logged-in user is a follower, site and shipment counts from
 * elementsCount, a comma-joined category string, and classifications grouped by type.
 */
package com.rallavia.issue.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.models.PersonInfo;
import com.rallavia.searchlib.network.model.Doc;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Issue implements Parcelable {
  public static final Parcelable.Creator<Issue> CREATOR = new Parcelable.Creator<Issue>() {
    @Override
    public final Issue createFromParcel(Parcel in) {
      return new Issue(in);
    }

    @Override
    public final Issue[] newArray(int size) {
      return new Issue[size];
    }
  };

  private String id;

  private String handle;

  private String title;

  private String description;

  /**
   * status, severity and revenueImpact are public, so they can be changed without going through
   * the setters.
   */
  public Status status;

  private IssueTypeInfo issueTypeInfo;

  private PersonInfo assignee;

  /**
   * Starts empty; setFollowers can set null, which isCurrentPersonInfoFollower treats as having no
   * followers.
   */
  private ArrayList<PersonInfo> followers = new ArrayList<>();

  private int followerCount;

  public Severity severity;

  private Date createdDate;

  private Date dueDate;

  private PersonInfo createdBy;

  private Date modifiedDate;

  private PersonInfo modifiedBy;

  private int commentsCount;

  public RevenueImpact revenueImpact;

  /**
   * A boxed Boolean, so it can hold null as well as true or false; writeValue and readValue carry
   * that null through the Parcel.
   */
  private Boolean following;

  private ArrayList<IssueLink> links;

  private ArrayList<IssueImpactInventory> inventory;

  private ArrayList<String> categories;

  private boolean updatable;

  private int productCount;

  private int partCount;

  private ImpactElementCount elementsCount;

  private ArrayList<Doc> elements;

  /**
   * Starts empty, so getProcessedClassification can loop over it on an issue built with the no-arg
   * constructor.
   */
  private ArrayList<Doc> classifications = new ArrayList<>();

  /**
   * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
   * field on one side only shifts every later read.
   */
  protected Issue(Parcel in) {
    id = in.readString();
    handle = in.readString();
    title = in.readString();
    description = in.readString();
    assignee = in.readParcelable(PersonInfo.class.getClassLoader());
    followers = in.readArrayList(PersonInfo.class.getClassLoader());
    followerCount = in.readInt();
    long tmpCreatedDate = in.readLong();
    // -1 is the null marker writeToParcel writes; any other value is epoch milliseconds.
    createdDate = tmpCreatedDate == -1 ? null : new Date(tmpCreatedDate);
    long tmpDueDate = in.readLong();
    dueDate = tmpDueDate == -1 ? null : new Date(tmpDueDate);
    createdBy = in.readParcelable(PersonInfo.class.getClassLoader());
    long tmpModifiedDate = in.readLong();
    modifiedDate = tmpModifiedDate == -1 ? null : new Date(tmpModifiedDate);
    modifiedBy = in.readParcelable(PersonInfo.class.getClassLoader());
    int tmpStatus = in.readInt();
    // The int is an index into Status.values(), so reordering the enum constants changes what
    // parceled issues read back.
    status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
    int tmpSeverity = in.readInt();
    severity = tmpSeverity == -1 ? null : Severity.values()[tmpSeverity];
    issueTypeInfo = in.readParcelable(IssueTypeInfo.class.getClassLoader());
    revenueImpact = in.readParcelable(RevenueImpact.class.getClassLoader());
    following = (Boolean) in.readValue(Boolean.class.getClassLoader());
    links = in.readArrayList(IssueLink.class.getClassLoader());
    inventory = in.readArrayList(IssueImpactInventory.class.getClassLoader());
    categories = in.readArrayList(String.class.getClassLoader());
    // updatable is a primitive boolean written with writeValue, so it comes back as a Boolean and
    // is unboxed here.
    updatable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    elementsCount = in.readParcelable(ImpactElementCount.class.getClassLoader());
    elements = in.readArrayList(Doc.class.getClassLoader());
    classifications = in.readArrayList(Doc.class.getClassLoader());
    partCount = in.readInt();
    productCount = in.readInt();
    commentsCount = in.readInt();
  }

  /**
   * Leaves every field at its default except followers and classifications, which start as empty
   * lists.
   */
  public Issue() {

  }

  public static Parcelable.Creator<Issue> getCREATOR() {
    return CREATOR;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(handle);
    dest.writeString(title);
    dest.writeString(description);
    dest.writeParcelable(assignee, 0);
    dest.writeList(followers);
    dest.writeInt(followerCount);
    // A null date is written as -1, matching the check in the Parcel constructor.
    dest.writeLong(createdDate != null ? createdDate.getTime() : -1);
    dest.writeLong(dueDate != null ? dueDate.getTime() : -1);
    dest.writeParcelable(createdBy, 0);
    dest.writeLong(modifiedDate != null ? modifiedDate.getTime() : -1);
    dest.writeParcelable(modifiedBy, 0);
    // Enums go in as ordinals, or -1 when null.
    dest.writeInt(status == null ? -1 : status.ordinal());
    dest.writeInt(severity == null ? -1 : severity.ordinal());
    dest.writeParcelable(issueTypeInfo, 0);
    dest.writeParcelable(revenueImpact, 0);
    dest.writeValue(following);
    dest.writeList(links);
    dest.writeList(inventory);
    dest.writeList(categories);
    dest.writeValue(updatable);
    dest.writeParcelable(elementsCount, 0);
    dest.writeList(elements);
    dest.writeList(classifications);
    dest.writeInt(partCount);
    dest.writeInt(productCount);
    dest.writeInt(commentsCount);
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getHandle() {
    return handle;
  }

  public void setHandle(String handle) {
    this.handle = handle;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public IssueTypeInfo getIssueTypeInfo() {
    return issueTypeInfo;
  }

  /**
   * Counts raw classification entries, not the grouped types from getProcessedClassification; 0
   * when the list is null.
   */
  public int getIssueTypesCount() {
    return classifications != null ? classifications.size() : 0;
  }

  public PersonInfo getAssignee() {
    return assignee;
  }

  public void setAssignee(PersonInfo assignee) {
    this.assignee = assignee;
  }

  public boolean isCurrentPersonInfoFollower() {
    // Looks up the logged-in user's id on each call from the stored login preferences.
    String currentUserBid = BaseApplication.getLoginPreferences().getUserCurrent().userBid;

    if (followers != null) {
      for (PersonInfo personInfo : followers) {
        if (personInfo != null) {
          // The match ignores letter case; null entries in followers are skipped.
          if (currentUserBid.equalsIgnoreCase(personInfo.getuserBid())) {
            return true;
          }
        }
      }
    }

    return false;
  }

  public ArrayList<PersonInfo> getFollowers() {
    return followers;
  }

  public void setFollowers(ArrayList<PersonInfo> followers) {
    this.followers = followers;
  }

  public void setFollowerCount(int count) {
    this.followerCount = count;
  }

  /**
   * Boxes the primitive count, so this never returns null.
   */
  public Integer getFollowerCount() {
    return followerCount;
  }

  public void setFollowerCount(Integer followerCount) {
    this.followerCount = followerCount;
  }

  public Severity getSeverity() {
    return severity;
  }

  public void setSeverity(Severity severity) {
    this.severity = severity;
  }

  public Date getCreatedDate() {
    return createdDate;
  }

  public void setCreatedDate(Date createdDate) {
    this.createdDate = createdDate;
  }

  public Date getDueDate() {
    return dueDate;
  }

  public void setDueDate(Date dueDate) {
    this.dueDate = dueDate;
  }

  public int getCommentCount() {
    return commentsCount;
  }

  public void setCommentCount(int commentsCount) {
    this.commentsCount = commentsCount;
  }

  public PersonInfo getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(PersonInfo createdBy) {
    this.createdBy = createdBy;
  }

  public Date getModifiedDate() {
    return modifiedDate;
  }

  public void setModifiedDate(Date modifiedDate) {
    this.modifiedDate = modifiedDate;
  }

  public PersonInfo getModifiedBy() {
    return modifiedBy;
  }

  public void setModifiedBy(PersonInfo modifiedBy) {
    this.modifiedBy = modifiedBy;
  }

  public RevenueImpact getRevenueImpact() {
    return revenueImpact;
  }

  public void setRevenueImpact(RevenueImpact revenueImpact) {
    this.revenueImpact = revenueImpact;
  }

  public boolean isFollowing() {
    return following;
  }

  public void setIsFollowing(boolean following) {
    this.following = following;
  }

  public ArrayList<IssueLink> getLinks() {
    return links;
  }

  public void setLinks(ArrayList<IssueLink> links) {
    this.links = links;
  }

  public ArrayList<IssueImpactInventory> getInventory() {
    return inventory;
  }

  public void setInventory(ArrayList<IssueImpactInventory> inventory) {
    this.inventory = inventory;
  }

  public ArrayList<String> getCategories() {
    return categories;
  }

  /**
   * Joins with ", ", e.g. ["Quality", "Supply"] gives "Quality, Supply"; an empty list gives ""
   * and a null list gives null.
   */
  public String getCategoriesDisplayString() {
    return getCategories() != null ? TextUtils.join(", ", getCategories().toArray()) : null;
  }

  public boolean isUpdatable() {
    return updatable;
  }

  public ImpactElementCount getElementsCount() {
    return elementsCount;
  }

  public void setElementsCount(ImpactElementCount count) {
    this.elementsCount = count;
  }

  public ArrayList<Doc> getImpactedElements() {
    return elements;
  }

  public void setImpactedElements(ArrayList<Doc> elements) {
    this.elements = elements;
  }

  public ArrayList<Doc> getClassifications() {
    return classifications;
  }

  public void setClassifications(ArrayList<Doc> types) {
    this.classifications = types;
  }

  /**
   * Returns 0 when elementsCount is null; the int is boxed into an Integer.
   */
  public Integer getShipmentCount() {
    return elementsCount != null ? elementsCount.getShipments() : 0;
  }

  public int getSitesCount() {
    return elementsCount != null ? elementsCount.getSites() : 0;
  }

  /**
   * Same sum as ImpactElementCount.getTotalCount, with 0 when elementsCount is null; e.g. 2 sites
   * and 5 shipments give 7.
   */
  public int getImpactedElementTotalCount() {
    return elementsCount != null ? elementsCount.getShipments() + elementsCount.getSites() : 0;
  }

  public int getPartCount() {
    return partCount;
  }

  public int getProductCount() {
    return productCount;
  }

  /**
   * Groups classifications by type, joining the subtypes of each type with ", ".
   */
  public ArrayList<Doc> getProcessedClassification() {
    // Example: entries (A,"x"), (A,"y"), (B,""), (A,"") give A with "x, y" and B with "". The
    // second A appends ", y", and the last A adds nothing because its subtype is empty.
    ArrayList<Doc> issueTypes = new ArrayList<>();
    // Maps each type to the comma-joined subtypes seen so far; a type's first entry stores its
    // subtype as is, even if null or empty.
    HashMap<String, String> docAttributeSet = new HashMap<String, String>();

    for (Doc issueClassification : classifications) {
      if (docAttributeSet.containsKey(issueClassification.getType())) {
        String subtype = docAttributeSet.get(issueClassification.getType());
        // A null or empty stored value starts a fresh builder, so no leading ", " appears when the
        // first subtype was blank.
        StringBuilder sb = TextUtils.isEmpty(subtype) ? new StringBuilder() : new StringBuilder(subtype);

        if (!TextUtils.isEmpty(issueClassification.getSubtype())) {
          // A separator goes in only when text already exists, e.g. stored "" then "y" gives "y",
          // not ", y".
          if (!TextUtils.isEmpty(sb.toString())) {
            sb.append(", ");
          }

          docAttributeSet.put(issueClassification.getType(), sb.append(issueClassification.getSubtype()).toString());
        }
      } else {
        docAttributeSet.put(issueClassification.getType(), issueClassification.getSubtype());
      }
    }

    // HashMap iteration order decides the output order, so groups do not follow the order of
    // classifications.
    for (Map.Entry<String, String> entry : docAttributeSet.entrySet()) {
      // Each grouped Doc is built with an empty string argument, and only its type and subtype are
      // set.
      Doc doc = new Doc("");
      doc.setType(entry.getKey());
      doc.setSubtype(entry.getValue());

      issueTypes.add(doc);
    }

    return issueTypes;
  }

  /**
   * Ordinals are written to the Parcel, so the order of these constants is part of the parceled
   * format.
   */
  public enum Status {
    Open, InProgress, Closed
  }

  /**
   * The same ordinal rule as Status applies here.
   */
  public enum Severity {
    High, Medium, Low,Unknown;
  }
}
