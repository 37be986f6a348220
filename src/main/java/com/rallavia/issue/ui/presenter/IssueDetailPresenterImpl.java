/*
 * Presents a single issue's details to a view and relays user actions on it to the issue and
 * collaboration services. The issue arrives either by fetching it by id (loadIssue) or from a
 * caller (bindIssue), and is kept in the issue field. showIssue then turns it into keyed text
 * fields, link rows, inventory rows and flags on the view. Most action methods read that stored
 * issue, so one must be loaded or bound first. Network replies arrive through Retrofit callbacks;
 * follow changes also update the stored issue and are broadcast on the default EventBus.
 */
package com.rallavia.issue.ui.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.rallavia.collaboration.FollowEvent;
import com.rallavia.collaboration.interactors.CollaborationInteractor;
import com.rallavia.collaboration.network.api.CollaborationApiBuilder;
import com.rallavia.collaboration.network.models.ShareResponse;
import com.rallavia.collaboration.ui.custom.CollaborationContainer;
import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.models.PersonInfo;
import com.rallavia.common.utils.StringUtils;
import com.rallavia.common.utils.TimeUtils;
import com.rallavia.issue.events.IssueEvent;
import com.rallavia.issue.interactors.CreateIssueInteractor;
import com.rallavia.issue.interfaces.IssueDetailPresenter;
import com.rallavia.issue.interfaces.IssueDetailView;
import com.rallavia.issue.network.api.IssueApiBuilder;
import com.rallavia.issue.network.model.ConvertIssueParam;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.network.model.IssueActivityLog;
import com.rallavia.issue.network.model.IssueActivityResponse;
import com.rallavia.issue.network.model.IssueBimPayloadv2;
import com.rallavia.issue.network.model.IssueImpactInventory;
import com.rallavia.issue.network.model.IssueLink;
import com.rallavia.issue.network.model.RevenueImpact;
import com.rallavia.issue.utils.Utils;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.IssueDetailImpElementSelectedEvent;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;
import com.rallavia.transport.R;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class IssueDetailPresenterImpl implements IssueDetailPresenter {

    /**
     * Kept for the presenter's lifetime and used for follow and unfollow; shareIssue creates its
     * own instance instead.
     */
    private CollaborationInteractor collaborationInteractor = new CollaborationInteractor();

    IssueDetailView view;
    /**
     * The most recent issue, null until a fetch succeeds or bindIssue runs; follow changes edit it
     * in place.
     */
    Issue issue;

    private ConvertIssueParam convertIssueParam;
    /**
     * Makes the conversion snackbar appear at most once per presenter, even though showIssue runs
     * again on every reload.
     */
    private boolean conversionNotified = false;

    public IssueDetailPresenterImpl(IssueDetailView view, ConvertIssueParam convertIssueParam) {
        this.view = view;
        this.convertIssueParam = convertIssueParam;
        conversionNotified = false;
    }

    @Override
    public final void loadIssue(final String issueId) {
        // Loading is turned off on success and on failure, so the spinner cannot stay on after the
        // issue request ends.
        view.setLoading(true);
        IssueApiBuilder builder = new IssueApiBuilder();
        IssueApiBuilder.IssueApi issueApi = builder.createApi();
        // The activity request below is sent without waiting for this one, so the two replies can
        // arrive in either order. Loading is switched off when the issue request completes.
        issueApi.getIssue(issueId, new Callback<Issue>() {
            @Override
            public void success(Issue issue, Response response) {
                // The field is assigned before showIssue so later actions see the same object that
                // is displayed.
                IssueDetailPresenterImpl.this.issue = issue;
                showIssue(issue);
                view.setLoading(false);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed fetch leaves the stored issue and the displayed fields unchanged.
                view.setLoading(false);
            }
        });
        // load activities
        loadActivities(issueId);
    }

    @Override
    public final void bindIssue(Issue issue) {
        // No issue request is made here, but the latest activity is still fetched; the issue
        // passed in must not be null.
        this.issue = issue;
        // Activities are keyed by the issue id, as in loadIssue.
        loadActivities(this.issue.getId());
        showIssue(issue);
    }

    @Override
    public final void createIssueFromElements(IssueDetailImpElementSelectedEvent selectedEntities, final String id) {
        ArrayList<SearchImpactedElementObject> elements = selectedEntities.getSearchImpactedElementObjects();
        // With an empty selection nothing is sent and the loading state is left alone.
        if (elements.size() > 0) {
            ArrayList<Doc> entities = new ArrayList<>();
            for (SearchImpactedElementObject element : elements) {
                // Only the search document from each selected element is sent to the update call.
                entities.add(element.getDoc());
            }
            view.setLoading(true);
            CreateIssueInteractor interactor = new CreateIssueInteractor();
            interactor.updateImpactedElements(id, entities, new Callback() {
                @Override
                public void success(Object o, Response response) {
                    view.setLoading(false);
                    // Refreshes the issue so the impact count and other fields reflect the newly
                    // attached elements.
                    loadIssue(id);
                    loadActivities(id);
                    // The event carries whatever issue is held right now, because the reload
                    // started just above has not finished yet.
                    EventBus.getDefault().post(new IssueEvent(issue, 1));
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    view.setLoading(false);
                }
            });
        }
    }

    @Override
    public final void editTitle() {
        // Without a loaded issue the tap is ignored, and neither the log entry nor the editor
        // happens.
        if (issue != null) {
            IssueBimPayloadv2 payload = new IssueBimPayloadv2(issue.getId());

            view.logAction("EditIssueClicked", "button_press", "ui_action", payload, "IssueDetail", "IssueManager", "Update", "Start");
            view.openEditor(issue, "title");
        }
    }

    @Override
    public final void editDescription() {
        view.openEditor(issue, "description");
    }

    @Override
    public final void onDescriptionClicked() {
        // An empty or null description opens the editor so the user can write one; otherwise the
        // read-only text is shown.
        if (TextUtils.isEmpty(issue.getDescription())) {
            view.openEditor(issue, "description");
        } else {
            view.openDescription(issue.getDescription());
        }
    }

    @Override
    public final void showDescription() {
        view.openDescription(issue.getDescription());
    }

    private void showIssue(Issue issue) {
        if (issue == null) {
            // A blank issue makes every field below fall back to its placeholder instead of
            // failing on a null issue.
            issue = new Issue();
        }

        // Title
        String title = issue.getTitle();
        title = TextUtils.isEmpty(title) ? "" : title;
        view.setField("issue.title", title);

        // ID
        String id = issue.getHandle();
        // "--" stands in for a missing handle, the same placeholder used for other absent values.
        id = TextUtils.isEmpty(id) ? "--" : id;
        view.setField("issue.id", id);

        // Modified date
        showModifiedDate(issue.getModifiedDate(), issue.getCreatedDate());

        // Assigned to
        PersonInfo assignee = issue.getAssignee();
        String fullName = BaseApplication.getInstance().getString(R.string.unknown);
        if (assignee != null && !TextUtils.isEmpty(assignee.getFullName())) {
            fullName = assignee.getFullName();
        }
        view.setField("issue.assigned.to", fullName);

        // Status
        Issue.Status status = issue.getStatus();
        // A missing status shows as Open; the InProgress constant is given a space for display, so
        // it reads "In Progress".
        String statusText = status == null ? Issue.Status.Open.name() : status.name();
        statusText = statusText.equalsIgnoreCase("InProgress") ? "In Progress" : statusText;
        view.setField("issue.status", statusText);

        // Severity
        Issue.Severity severity = issue.getSeverity();
        String severityText = Issue.Severity.Unknown.name();
        if (severity != null) {
            // A null severity, or one with an empty name, falls back to Unknown.
            severityText = TextUtils.isEmpty(severity.name()) ? Issue.Severity.Unknown.name() : severity.name();
        }
        view.setField("issue.severity", severityText);

        // Followers
        showFollowersCount(issue.getFollowerCount());

        // Comments
        showCommentsCount(issue.getCommentCount());

        // Description
        String description = issue.getDescription();
        if (TextUtils.isEmpty(description)) {
            // An empty description goes under a separate key with a null value, so the view can
            // tell "no description" apart from showing text.
            view.setField("issued.add.description", null);
        } else {
            view.setField("issued.description", description);
        }

        // Revenue to protect
        RevenueImpact revenueImpact = issue.getRevenueImpact();
        String rtopAmount = "--";
        String rtopCurrency = RevenueImpact.Currency.USD.name();
        if (revenueImpact != null) {
            Long amount = revenueImpact.getAmount();
            if (amount != null) {
                // The amount is grouped with US separators, whatever the device locale is: 1234567
                // becomes "1,234,567".
                rtopAmount = NumberFormat.getNumberInstance(Locale.US).format(amount);
            }
            // The currency string is passed through as the server sent it; only an empty or
            // missing value turns into the USD name.
            if (!TextUtils.isEmpty(revenueImpact.getCurrency())) {
                rtopCurrency = revenueImpact.getCurrency();
            }
        }
        view.setField("issued.rtop.amount", rtopAmount);
        view.setField("issued.rtop.currency", rtopCurrency);

        // Created On
        Date createdDate = issue.getCreatedDate();
        // Creation time is formatted in UTC, as is the modified line.
        String createdOn = createdDate == null ? "--" : TimeUtils.formatDateTimeWithZone(createdDate, "UTC");
        view.setField("issued.created.on", createdOn);

        // Created By
        PersonInfo createdBy = issue.getCreatedBy();
        String createdByFullName = BaseApplication.getInstance().getString(R.string.unknown);
        if (createdBy != null && !TextUtils.isEmpty(createdBy.getFullName())) {
            createdByFullName = createdBy.getFullName();
        }
        view.setField("issued.created.by", createdByFullName);

        // Following
        showFollowing(issue.isFollowing());

        // Document display is handed to the view as the issue's processed classification,
        // unchanged.
        view.showDocuments(issue.getProcessedClassification());

        // Links
        ArrayList<IssueLink> links = issue.getLinks();

        // Rows are cleared first because showIssue runs on every reload and would otherwise add
        // duplicate rows.
        view.clearLinks();

        if (links != null && links.size() > 0) {
            String url;

            for (int i = 0; i < links.size(); i++) {
                // Links with no URL get no row; the label prefers the description, but the tap
                // target is always built from the URL.
                if (!TextUtils.isEmpty(links.get(i).getUrl())) {
                    url = links.get(i).getUrl();

                    if (!TextUtils.isEmpty(links.get(i).getDescription())) {
                        url = links.get(i).getDescription();
                    }

                    // The last-row flag compares against the final index of the whole list, not
                    // against the last row actually added.
                    view.addLinkRow(url, StringUtils.toUri(links.get(i).getUrl()), i == links.size() - 1);
                }
            }
        } else {
            // An empty or missing list still yields one placeholder row with no URI, marked as the
            // last row.
            view.addLinkRow("--", null, true);
        }

        // Impact Inventories
        ArrayList<IssueImpactInventory> inventories = issue.getInventory();
        // Cleared for the same reason as the link rows.
        view.clearInventoryRows();

        if (inventories != null && inventories.size() > 0) {
            String itemTitle;
            StringBuilder itemDescription;

            for (int i = 0; i < inventories.size(); i++) {
                if (!TextUtils.isEmpty(inventories.get(i).getItem())) {
                    itemTitle = inventories.get(i).getItem();

                    itemDescription = new StringBuilder();
                    // The description joins the days-of-supply text and the on-hand text in that
                    // order; either part is left out when its value is empty.
                    if (!TextUtils.isEmpty(inventories.get(i).getDaysOfSupply())) {
                        //days of supply
                        itemDescription.append(String.format(BaseApplication.getInstance().getString(R.string.impact_desc_supply), inventories.get(i).getDaysOfSupply()));
                    }

                    if (!TextUtils.isEmpty(inventories.get(i).getInventoryOnHand())) {
                        //inventory on hand
                        itemDescription.append(String.format(BaseApplication.getInstance().getString(R.string.impact_desc_on_hand), inventories.get(i).getInventoryOnHand()));
                    }

                    // When neither value is present, the row shows "--" rather than an empty
                    // description.
                    if (TextUtils.isEmpty(itemDescription.toString())) {
                        itemDescription.append("--");
                    }

                    view.addInventoryRow(itemTitle, itemDescription.toString(), i == inventories.size() - 1);
                }
            }
        } else {
            view.addInventoryRow("--", null, true);
        }

        ArrayList<String> categories = issue.getCategories();
        if (categories != null && categories.size() > 0) {
            // The display string comes from the issue itself; the list is only checked here for
            // being non-empty.
            view.showCategories(issue.getCategoriesDisplayString());
        } else {
            view.showCategories("--");
        }

        // Editing controls follow the server's updatable flag on each render.
        view.setEditable(issue.isUpdatable());
        view.showImpactCount(issue.getElementsCount());
        // notify only once if the issue came from a conversion
        if (!conversionNotified && convertIssueParam != null && convertIssueParam.isConvertedIssue()) {
            conversionNotified = true;
            // The message and color depend on whether this conversion created the issue or found
            // one already converted; either message includes the issue handle.
            if (convertIssueParam.isCreatedSuccessfully()) {
                String format = String.format(view.getContext().getString(R.string.converted_issue_msg), issue.getHandle());
                view.showSnackbar(format, R.color.issue_created_snackbar_color);
            } else {
                String format = String.format(view.getContext().getString(R.string.already_converted_issue_msg), issue.getHandle());
                view.showSnackbar(format, R.color.issue_already_exists_bg);
            }
        }
    }

    @Override
    public final void loadActivities(final String id) {
        Map<String, String> params = new HashMap<>(4);
        // Asks for the first page with count 1 and offset 0, since the screen shows only the
        // latest activity.
        params.put("count", "1");
        params.put("offset", "0");
        params.put("entityType", "issue");
        params.put("entityId", id);

        IssueApiBuilder builder = new IssueApiBuilder();
        IssueApiBuilder.IssueApi issueApi = builder.createApi();
        issueApi.getIssueActivities(params, new Callback<IssueActivityResponse>() {
            @Override
            public void success(IssueActivityResponse response, Response response2) {

                if (response.getItems() != null) {
                    // The count passed to the view is the number of items in this reply, not a
                    // total across all activities.
                    view.setActivityCount(response.getItems().size());
                    ArrayList<IssueActivityLog> activities = response.getItems();
                    int last = 0;

                    // show at most one activity
                    if (activities.size() > 1) {
                        last = 1;
                    } else {
                        last = activities.size();
                    }
                    // Clearing happens only when items is non-null, so a reply without items
                    // leaves the previous activity on screen.
                    view.clearActivities();
                    for (int i = 0; i < last; i++) {
                        IssueActivityLog activity = activities.get(i);
                        view.addActivity(activity);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });

    }

    @Override
    public final void setFollowing(boolean following) {
        // Both branches send the current user's id for the stored issue; local state changes only
        // after the server replies with the expected status.
        if (following) {
            final String issueId = issue.getId();
            final String userId = PersonInfo.getCurrentUser().getUserBid();
            collaborationInteractor.addFollower(CollaborationApiBuilder.ItemType.issue, issueId, userId,
                    new ResponseCallback() {
                        @Override
                        public void success(Response response) {
                            // Only 201 counts as a successful follow; any other success status
                            // leaves the count, flag and followers unchanged.
                            if (response.getStatus() == 201) {
                                FollowEvent followEvent = new FollowEvent();
                                followEvent.action = FollowEvent.Action.FOLLOW;
                                followEvent.itemBid = issueId;
                                // The count is incremented locally rather than refetched, and the
                                // new value is sent with the event so other screens can match it.
                                issue.setFollowerCount(issue.getFollowerCount() + 1);
                                followEvent.followerCount = issue.getFollowerCount();
                                EventBus.getDefault().post(followEvent);
                                showFollowersCount(issue.getFollowerCount());
                                showFollowing(true);
                                issue.setIsFollowing(true);
                                // The modified time is set locally to now in UTC so the header
                                // changes without reloading the issue.
                                issue.setModifiedDate(TimeUtils.nowInZone("UTC"));
                                showModifiedDate(issue.getModifiedDate(), issue.getCreatedDate());
                                // The contains check prevents adding the current user to the
                                // followers list twice.
                                if (!issue.getFollowers().contains(PersonInfo.getCurrentUser())) {
                                    issue.getFollowers().add(PersonInfo.getCurrentUser());
                                }
                                //update latest activity of the issue
                                loadActivities(issueId);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
        } else {
            final String issueId = issue.getId();
            String userId = PersonInfo.getCurrentUser().getUserBid();
            collaborationInteractor.removeFollower(CollaborationApiBuilder.ItemType.issue, issueId, userId,
                    new ResponseCallback() {
                        @Override
                        public void success(Response response) {
                            // Unfollow is accepted only with 204; other statuses leave local state
                            // unchanged.
                            if (response.getStatus() == 204) {
                                FollowEvent followEvent = new FollowEvent();
                                followEvent.action = FollowEvent.Action.UNFOLLOW;
                                followEvent.itemBid = issueId;
                                // Decremented locally, mirroring the follow branch.
                                issue.setFollowerCount(issue.getFollowerCount() - 1);
                                followEvent.followerCount = issue.getFollowerCount();
                                EventBus.getDefault().post(followEvent);
                                showFollowersCount(issue.getFollowerCount());
                                showFollowing(false);
                                issue.setFollowerCount(issue.getFollowerCount());
                                issue.setIsFollowing(false);
                                issue.setModifiedDate(TimeUtils.nowInZone("UTC"));
                                showModifiedDate(issue.getModifiedDate(), issue.getCreatedDate());
                                // Removal is guarded the same way the add is guarded in the follow
                                // branch.
                                if (issue.getFollowers().contains(PersonInfo.getCurrentUser())) {
                                    issue.getFollowers().remove(PersonInfo.getCurrentUser());
                                }
                                //update latest activity of the issue
                                loadActivities(issueId);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
        }
    }

    @Override
    public final void onCommentsUpdated(int count) {
        // The count comes from the caller; only the latest activity is refetched, not the issue.
        showCommentsCount(count);
        loadActivities(issue.getId());
    }

    @Override
    public final void showRevenueInfo() {
        // Each info method passes a fixed title and body resource pair to the view.
        view.showIssueCounts(R.string.revenue_to_protect_info_title, R.string.revenue_info);
    }

    @Override
    public final void showIssueTypeInfo() {
        view.showRange(R.string.issue_type_title, R.string.issue_type_desc);
    }

    @Override
    public final void showIssueLinkInfo() {
        view.updateRange(R.string.issue_link_title, R.string.issue_link_description);
    }

    @Override
    public final void showImpactInventoryInfo() {
        view.updateRange(R.string.impact_inventory_title, R.string.impact_inventory_description);
    }

    @Override
    public final void showImpactedElementsInfo() {
        view.updateRange(R.string.impacted_elements, R.string.impacted_elements_desc);
    }

    @Override
    public final void showSiteElements() {
        // The three element methods differ only in the tab key; each passes the stored element
        // count and issue id.
        view.openImpactedElements(issue.getElementsCount(), "TAB_SITE", issue.getId());
    }

    @Override
    public final void showShipmentElements() {
        view.openImpactedElements(issue.getElementsCount(), "TAB_SHIPMENT", issue.getId());
    }

    @Override
    public final void showAllElements() {
        view.openImpactedElements(issue.getElementsCount(), "TAB_ALL", issue.getId());
    }

    @Override
    public final void addImpactedElements() {
        // Opens the search with a null argument; selected results come back through
        // createIssueFromElements.
        view.openImpactedElementSearch(null);
    }

    @Override
    public final void showActivityLog() {
        view.openActivityLog(issue.getId());
    }

    @Override
    public final void shareIssue(final CollaborationContainer.ShareCallback callback) {
        CollaborationInteractor interactor = new CollaborationInteractor();
        // The share payload is built from the short URL the service returns together with the
        // stored issue.
        interactor.getShareUrl(issue.getId(),
                new Callback<ShareResponse>() {
                    @Override
                    public void success(ShareResponse shareResponse, Response response) {
                        callback.onShare(Utils.buildIssueEmailShare(shareResponse.getShortUrl(), issue));
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }

    private void showModifiedDate(Date date, Date createdDate) {
        StringBuffer buffer = new StringBuffer();
        // The modified time wins when present; otherwise the creation time is shown with the
        // "created" label, and "--" if both are missing.
        if (date == null) {
            if (createdDate == null) {
                buffer.append("--");
            } else {
                buffer.append(BaseApplication.getInstance().getString(R.string.created));
                buffer.append(" ");
                // For example, a null modified date with a set creation date gives the created
                // label, a space and the creation time in UTC.
                buffer.append(TimeUtils.formatDateTimeWithZone(createdDate, "UTC"));
            }
        } else {
            buffer.append(BaseApplication.getInstance().getString(R.string.modified));
            buffer.append(" ");
            buffer.append(TimeUtils.formatDateTimeWithZone(date, "UTC"));
        }
        view.setField("issue.modified.date", buffer.toString());
    }

    private void showFollowing(Boolean following) {
        view.setField("issued.current.user.following", following);
    }

    private void showFollowersCount(Integer followerCount) {
        String strCount = BaseApplication.getInstance().getString(R.string.followers_count_status);
        // MessageFormat puts the count into the resource pattern and groups large numbers by the
        // default locale, for example 1200 as "1,200" in English.
        strCount = MessageFormat.format(strCount, followerCount);
        view.setField("issued.followers", strCount);
    }

    private void showCommentsCount(Integer commentsCount) {
        String strCount = BaseApplication.getInstance().getString(R.string.comments_formatted_quantity);
        // Filled in the same way as the follower count.
        strCount = MessageFormat.format(strCount, commentsCount);
        view.setField("issued.comments", strCount);
    }
}
