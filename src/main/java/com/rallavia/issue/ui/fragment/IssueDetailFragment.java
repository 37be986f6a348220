/*
 * Shows one issue's details as the view half of a presenter pair. onViewCreated binds every
 * widget, wires click listeners, creates IssueDetailPresenterImpl with this fragment and the
 * conversion parameter, and asks it to load the issue by id. The presenter then fills the screen
 * through setField, showDocuments, addLinkRow, addInventoryRow, showImpactCount and the
 * activity-row methods, and drives the spinner through setLoading. Taps are sent to the presenter
 * or start other activities directly. EventBus events received between onCreateView and
 * onDestroyView can replace the current issue id and make the presenter reload or rebind.
 */
package com.rallavia.issue.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallavia.collaboration.events.CommentEvent;
import com.rallavia.collaboration.network.api.CollaborationApiBuilder;
import com.rallavia.collaboration.ui.activity.CommentsActivity;
import com.rallavia.collaboration.ui.custom.CollaborationContainer;
import com.rallavia.common.ui.custom.BackgroundBitmapDrawable;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.common.utils.UiUtils;
import com.rallavia.issue.events.IssueEvent;
import com.rallavia.issue.interfaces.IssueDetailPresenter;
import com.rallavia.issue.interfaces.IssueDetailView;
import com.rallavia.issue.network.model.ConvertIssueParam;
import com.rallavia.issue.network.model.ImpactElementCount;
import com.rallavia.issue.network.model.ImpactElementsReceivedEvent;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.network.model.IssueActivityLog;
import com.rallavia.issue.ui.activity.CreateIssueActivity;
import com.rallavia.issue.ui.activity.FollowersActivity;
import com.rallavia.issue.ui.activity.ImpactedElementsTabActivity;
import com.rallavia.issue.ui.activity.IssueActivityLogActivity;
import com.rallavia.issue.ui.activity.IssueDescActivity;
import com.rallavia.issue.ui.holder.IssueActivityViewHolder;
import com.rallavia.issue.ui.presenter.IssueDetailPresenterImpl;
import com.rallavia.issue.utils.ViewUtils;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.IssueDetailImpElementSelectedEvent;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;
import com.rallavia.searchlib.ui.activity.SearchActivity;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * One onClick serves most widgets by comparing the clicked view against the stored fields. The
 * comment count text, the collaboration container and the add-element row get their own listeners
 * instead.
 */
public class IssueDetailFragment extends BaseFragment implements View.OnClickListener, IssueDetailView {

    private StyledTextView titleText;
    private StyledTextView idText;
    private StyledTextView modifiedDateText;
    private StyledTextView assignedToText;
    private StyledTextView statusText;
    private StyledTextView severityText;
    private StyledTextView commentsCountText;
    private StyledTextView followersCountText;
    private StyledTextView descriptionText;
    private StyledTextView currencyText;
    private StyledTextView revenueText;
    private StyledTextView createdOnDate;
    private StyledTextView createdBy;
    private StyledTextView categories;
    private CollaborationContainer collaborationContainer;

    /**
     * Its first four children are fixed layout. showImpactCount removes anything past index 3
     * before rebuilding, so the add-element row appended by showAddImpactedElement never stacks
     * up.
     */
    private LinearLayout impactedElementsLayout;
    private StyledTextView impactedElementsLabel;
    private RelativeLayout impactedElementsArrowLayout;
    private StyledTextView siteCategory;
    private StyledTextView shipmentCategory;
    private ImageView siteIcon;
    private ImageView shipmentIcon;
    private RelativeLayout siteLayout;
    private RelativeLayout shipmentLayout;
    private View divider;
    /**
     * Created in onViewCreated already in the PROGRESS state, so content stays hidden until
     * setLoading(false) is called.
     */
    private ProgressShowToggle progressToggle;
    private LinearLayout impactedInventoryLayout;
    private LinearLayout linkLayout;
    private LinearLayout typeListLayout;
    private LinearLayout addDescriptionLayout;
    private LinearLayout descriptionContainer;
    private LinearLayout descriptionOverview;
    private LinearLayout activityOverview;
    private LinearLayout activityContainer;
    private ImageView severityIcon;
    private ImageView typeInfoIcon;
    private ImageView descriptionDetailIcon;
    private ImageView linkInfoIcon;
    private ImageView impactedInventoryInfoIcon;
    private ImageView revenueInfoIcon;
    private ImageView impactedElementsInfoIcon;
    /**
     * Assigned in onViewCreated and set to null in onDestroyView, so it refers to a presenter only
     * while the view exists.
     */
    IssueDetailPresenter presenter;
    /**
     * Starts false, so no edit menu is shown until the presenter calls setEditable(true).
     * onCreateOptionsMenu reads it each time the menu is rebuilt.
     */
    private boolean editable = false;
    /**
     * Read from the fragment arguments in onCreate. The comment and issue events can replace it,
     * and every reload, search and launched activity uses its current value.
     */
    private String issueId;
    /**
     * Taken from the arguments in onCreate and used only as the second presenter constructor
     * argument.
     */
    private ConvertIssueParam convertParam;
    private View headerContainer;

    /**
     * Resets the label to the plain title and hides the site and shipment rows before adding the
     * row. Callers run it only after showImpactCount has trimmed the layout, so at most one add
     * row is present. Tapping the row asks the presenter to add impacted elements.
     */
    private void showAddImpactedElement() {
        impactedElementsLabel.setText(getString(R.string.impacted_elements));
        siteLayout.setVisibility(View.GONE);
        shipmentLayout.setVisibility(View.GONE);
        View view = View.inflate(getContext(), R.layout.impacted_element_add_new_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addImpactedElements();
            }
        });
        impactedElementsLayout.addView(view);
    }

    @Override
    public final void clearInventoryRows() {
        // Only the first child of the inventory layout is kept. Every row added by addInventoryRow is
        // removed. For example, 5 children means removeViews(1, 4).
        int count = impactedInventoryLayout.getChildCount();
        if (count > 1) {
            impactedInventoryLayout.removeViews(1, count - 1);
        }
    }

    /**
     * A count of zero or less hides the whole activity overview, including its click target.
     */
    @Override
    public final void setActivityCount(int count) {
        if (count > 0) {
            activityOverview.setVisibility(View.VISIBLE);
        } else {
            activityOverview.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a plain alert built from the two string resources with a single OK button. updateRange
     * and showRange use the same helper.
     */
    @Override
    public final void showIssueCounts(int titleRes, int messageRes) {
        ViewUtils.showAlertDialog(getActivity(), titleRes, messageRes, R.string.ok);
    }

    @Override
    public final void showImpactCount(ImpactElementCount impactElementCount) {
        // Keeps children 0 to 3. For example, 6 children means removeViews(4, 2), which leaves the
        // four fixed views.
        if (impactedElementsLayout.getChildCount() > 4) {
            impactedElementsLayout.removeViews(4, impactedElementsLayout.getChildCount() - 4);
        }

        // A null count and a total of zero both end in the add-element row.
        if (impactElementCount == null) {
            showAddImpactedElement();
        } else {
            if (impactElementCount.getTotalCount() == 0) {
                showAddImpactedElement();
            } else {
                // The total is formatted into the label as a string. A total of 7 fills the
                // label's placeholder with "7".
                impactedElementsLabel.setText(String.format(getString(R.string.impacted_elements_lbl), String.valueOf(impactElementCount.getTotalCount())));
                // The site and shipment rows are shown or hidden on their own counts, so either
                // one, both or neither can be visible.
                if (impactElementCount.getSites() > 0) {
                    siteIcon.setImageResource(R.drawable.ic_site);
                    siteCategory.setText(String.format(getString(R.string.impacted_elements_site_lbl), String.valueOf(impactElementCount.getSites())));
                    siteLayout.setVisibility(View.VISIBLE);
                } else {
                    siteLayout.setVisibility(View.GONE);
                }
                if (impactElementCount.getShipments() > 0) {
                    shipmentIcon.setImageResource(R.drawable.ic_shipment);
                    shipmentCategory.setText(String.format(getString(R.string.impacted_elements_shipment_lbl), String.valueOf(impactElementCount.getShipments())));
                    shipmentLayout.setVisibility(View.VISIBLE);
                } else {
                    shipmentLayout.setVisibility(View.GONE);
                }

            }
            // This check also runs when the total is zero. The divider shows only when both counts
            // are non-zero. For example, 2 sites and 0 shipments hides it.
            if (impactElementCount.getShipments() != 0 && impactElementCount.getSites() != 0) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void openImpactedElements(ImpactElementCount impactElementCount, String tab, String issueId) {
        ImpactedElementsTabActivity.startImpactedElementsTabActivity(getContext(), impactElementCount, tab, issueId);
    }

    @Override
    public final void openEditor(Issue issue, String focusField) {
        CreateIssueActivity.startEdit(getActivity(), issue, focusField);
    }

    /**
     * Each call inflates and binds a new row and appends it. Rows accumulate until clearActivities
     * removes them all.
     */
    @Override
    public final void addActivity(IssueActivityLog activity) {
        View view = View.inflate(getContext(), R.layout.item_activity, null);
        new IssueActivityViewHolder(view).bind(activity);
        activityContainer.addView(view);
    }

    @Override
    public final void openDescription(String description) {
        IssueDescActivity.startIssueDescActivity(getActivity(), description);
    }

    /**
     * Shows the message on the fragment's root view with the given color resource.
     */
    @Override
    public final void showSnackbar(String message, int colorResId) {
        UiUtils.showSnackbar(getView(), message, colorResId, 2, null);
    }

    /**
     * A null or empty item adds nothing, and every other item appends exactly one row.
     */
    @Override
    public final void addLinkRow(String item, final Uri imageUri, boolean isLast) {

        if (!TextUtils.isEmpty(item)) {
            View v = View.inflate(getContext(), R.layout.issue_link_item, null);
            StyledTextView stxtImpactedInventory = (StyledTextView) v.findViewById(R.id.tv_issue_link);
            LinearLayout lDivider = (LinearLayout) v.findViewById(R.id.layout_divider);
            // The last row's divider is hidden.
            if (isLast) {
                lDivider.setVisibility(View.GONE);
            } else {
                lDivider.setVisibility(View.VISIBLE);
            }
            stxtImpactedInventory.setText(item);
            // An item equal to "--", in any case, is shown in black and gets no click handler. Any
            // other item opens its URI with ACTION_VIEW when tapped.
            if (item.equalsIgnoreCase("--")) {
                stxtImpactedInventory.setTextColor(getResources().getColor(R.color.black));
            } else {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null URI the row is still clickable but a tap does nothing.
                        if (imageUri != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, imageUri);
                            startActivity(intent);
                        }
                    }
                });
            }
            linkLayout.addView(v);
        }
    }

    @Override
    public final <T> void setField(String type, T value) {
        switch (type) {
            case "issue.title":
                titleText.setText((String) value);
                break;
            case "issue.id":
                idText.setText((String) value);
                break;
            case "issue.modified.date":
                modifiedDateText.setText((String) value);
                break;
            case "issue.assigned.to":
                assignedToText.setText((String) value);
                break;
            case "issue.status":
                statusText.setText((String) value);
                break;
            // Picks the flag by exact, case-sensitive comparison with the enum constant names.
            // "High" gives the high flag, "Low" the medium-low flag and "Medium" the medium flag.
            // Null, empty or any other text, such as "high", gives the unknown flag.
            case "issue.severity":
                severityText.setText((String) value);
                String severityLeval = (String) value;
                int flagId;
                if (TextUtils.isEmpty(severityLeval)) {
                    flagId = R.drawable.icon_flag_unknown;
                } else {
                    if (severityLeval.equals(Issue.Severity.High.name())) {
                        flagId =  R.drawable.icon_flag_high;
                    } else if (severityLeval.equals(Issue.Severity.Low.name())) {
                        flagId =  R.drawable.icon_flag_medium_low;
                    } else if (severityLeval.equals(Issue.Severity.Medium.name())) {
                        flagId = R.drawable.icon_flag_medium;
                    } else {
                        flagId =  R.drawable.icon_flag_unknown;
                    }
                }
                severityIcon.setImageResource(flagId);
                break;
            case "issued.followers":
                followersCountText.setText((String) value);
                break;
            case "issued.comments":
                commentsCountText.setText((String) value);
                break;
            // The description and add-description keys switch between two mutually exclusive
            // states. One shows the text and its detail icon. The other shows only the add prompt.
            case "issued.description":
                String descriptionVal = (String) value;
                addDescriptionLayout.setVisibility(View.GONE);
                descriptionContainer.setVisibility(View.VISIBLE);
                descriptionDetailIcon.setVisibility(View.VISIBLE);
                descriptionText.setText(descriptionVal);
                break;
            case "issued.add.description":
                addDescriptionLayout.setVisibility(View.VISIBLE);
                descriptionContainer.setVisibility(View.GONE);
                descriptionDetailIcon.setVisibility(View.GONE);
                break;
            case "issued.rtop.amount":
                revenueText.setText((String) value);
                break;
            case "issued.rtop.currency":
                currencyText.setText((String) value);
                break;
            case "issued.created.on":
                createdOnDate.setText((String) value);
                break;
            case "issued.created.by":
                createdBy.setText((String) value);
                break;
            // The value must be a non-null Boolean, since unboxing a null throws. Control then
            // falls into the empty default.
            case "issued.current.user.following":
                collaborationContainer.setFollowing((Boolean) value);
            default: {
                // Nothing to do.
            }
        }
    }

    @Override
    public final void addInventoryRow(String title, String description, boolean isLast) {

        // A null or empty title adds no row.
        if (!TextUtils.isEmpty(title)) {
            View v = View.inflate(getContext(), R.layout.issue_impact_inventory_list_item, null);
            StyledTextView stxtImpactedInventory = (StyledTextView) v.findViewById(R.id.tv_impact_item);
            StyledTextView stxtImpactedInventoryDesc = (StyledTextView) v.findViewById(R.id.tv_impact_details);
            LinearLayout lDivider = (LinearLayout) v.findViewById(R.id.layout_divider);
            stxtImpactedInventory.setText(title);
            // Without a description the detail line is hidden, and only the title's bottom padding
            // is set to the field_Top_bottom_padding dimension. Its other three paddings are kept.
            if (TextUtils.isEmpty(description)) {
                stxtImpactedInventoryDesc.setVisibility(View.GONE);
                stxtImpactedInventory.setPadding(stxtImpactedInventory.getPaddingLeft(), stxtImpactedInventory.getPaddingTop(), stxtImpactedInventory.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.field_Top_bottom_padding));
            } else {
                stxtImpactedInventoryDesc.setVisibility(View.VISIBLE);
                stxtImpactedInventoryDesc.setText(description);
            }
            // The last item has no divider below it. All other items show one.
            if (isLast) {
                lDivider.setVisibility(View.GONE);
            } else {
                lDivider.setVisibility(View.VISIBLE);
            }
            impactedInventoryLayout.addView(v);
        }
    }

    @Override
    public final void openImpactedElementSearch(ArrayList<SearchImpactedElementObject> elements) {
        SearchActivity.startForImpactedElements(null, getContext(), issueId, getResources().getString(R.string.impact_element_screen_title), "ISSUE_DETAIL");
    }

    /**
     * true shows the progress view and false shows the main content.
     */
    @Override
    public final void setLoading(boolean loading) {
        if (loading)
            progressToggle.setState(ProgressShowToggle.State.PROGRESS);
        else
            progressToggle.setState(ProgressShowToggle.State.CONTENT);
    }

    @Override
    public final void clearActivities() {
        // Empties the container completely, so later addActivity calls start from an empty list.
        activityContainer.removeAllViews();
    }

    @Override
    public final void updateRange(int titleRes, int messageRes) {
        ViewUtils.showAlertDialog(getActivity(), titleRes, messageRes, R.string.ok);
    }

    /**
     * Replaces the category text as given, with no formatting.
     */
    @Override
    public final void showCategories(String categoryText) {
        categories.setText(categoryText);
    }

    @Override
    public final void showDocuments(ArrayList<Doc> docs) {
        typeListLayout.removeAllViews();
        // A null or empty list produces exactly one gray "uncategorized" row with no subtype line
        // and no divider.
        if (docs == null || (docs != null && docs.size() == 0)) {
            View v = View.inflate(getContext(), R.layout.issue_details_type_list_item, null);
            StyledTextView issueType = (StyledTextView) v.findViewById(R.id.issue_type);
            StyledTextView subTypes = (StyledTextView) v.findViewById(R.id.issue_subtypes);
            View lDivider = v.findViewById(R.id.divider_layout);

            issueType.setText(getString(R.string.uncategorized));
            issueType.setTextColor(getResources().getColor(R.color.elementum_medium_gray));
            subTypes.setVisibility(View.GONE);
            lDivider.setVisibility(View.GONE);
            typeListLayout.addView(v);
        } else {
            for (int i = 0; i < docs.size(); i++) {
                Doc doc = docs.get(i);
                View v = View.inflate(getContext(), R.layout.issue_details_type_list_item, null);
                StyledTextView issueType = (StyledTextView) v.findViewById(R.id.issue_type);
                StyledTextView subTypes = (StyledTextView) v.findViewById(R.id.issue_subtypes);
                View lDivider = v.findViewById(R.id.divider_layout);
                issueType.setText(doc.getType());
                // Only the last row hides its divider. With 3 documents, the row at index 2 has
                // none.
                if (i == docs.size() - 1) {
                    lDivider.setVisibility(View.GONE);
                }
                // An empty subtype hides the second line. Otherwise the subtype text is shown.
                if (TextUtils.isEmpty(doc.getSubtype())) {
                    subTypes.setVisibility(View.GONE);
                } else {
                    subTypes.setText(doc.getSubtype());
                }

                typeListLayout.addView(v);
            }
        }
    }

    /**
     * The menu is invalidated so onCreateOptionsMenu runs again and picks up the new editable
     * state.
     */
    @Override
    public final void setEditable(boolean editable) {
        this.editable = editable;
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public final void clearLinks() {
        // Removes every row that addLinkRow has appended to the link layout.
        linkLayout.removeAllViews();
    }

    @Override
    public final void showRange(int titleRes, int messageRes) {
        ViewUtils.showAlertDialog(getActivity(), titleRes, messageRes, R.string.ok);
    }

    @Override
    public final void openActivityLog(String issueId) {
        // Opens the activity log for the id passed in, which can differ from the issueId field.
        IssueActivityLogActivity.startIssueActivityLogActivity(getActivity(), issueId);
    }

    /**
     * Passes the host activity's own intent along with the issue id. The comment button calls this
     * with true to focus the input, and the comment count calls it with false.
     */
    public final void openComments(boolean focusInEditText) {
        CommentsActivity.start(getActivity(), CollaborationApiBuilder.ItemType.issue, issueId, getActivity().getIntent(), focusInEditText);
    }

    @Override
    protected String getScreenName() {

        return null;
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by object identity against the stored widgets. The followers count
        // opens FollowersActivity directly instead of going through the presenter.
        if (v == revenueInfoIcon) {
            presenter.showRevenueInfo();
        } else if (v == descriptionDetailIcon) {
            presenter.showDescription();
        } else if (v == addDescriptionLayout) {
            presenter.editDescription();
        } else if (v == followersCountText) {
            FollowersActivity.startFollowersActivity(getActivity(), issueId);
        } else if (v == descriptionOverview) {
            presenter.onDescriptionClicked();
        } else if (v == typeInfoIcon) {
            presenter.showIssueTypeInfo();
        } else if (v == linkInfoIcon) {
            presenter.showIssueLinkInfo();
        } else if (v == impactedInventoryInfoIcon) {
            presenter.showImpactInventoryInfo();
        } else if (v == impactedElementsInfoIcon) {
            presenter.showImpactedElementsInfo();
        } else if (v == siteLayout) {
            presenter.showSiteElements();
        } else if (v == shipmentLayout) {
            presenter.showShipmentElements();
        } else if (v == impactedElementsArrowLayout) {
            presenter.showAllElements();
        } else if (v == activityOverview) {
            presenter.showActivityLog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the options-menu callbacks run for this fragment at all.
        setHasOptionsMenu(true);
        // The fragment must be created with an arguments bundle. A missing key leaves issueId or
        // convertParam null.
        issueId = getArguments().getString("KEY_ISSUE_ID");
        convertParam = getArguments().getParcelable("CONVERTED_ISSUE");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The base menu is populated first, and the edit items are added after it.
        super.onCreateOptionsMenu(menu, inflater);
        // The edit menu is inflated only while editable is true, so the edit item exists only
        // then.
        if (editable)
            inflater.inflate(R.menu.menu_issue_detail, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens here and is undone in onDestroyView. EventBus refuses to register
        // the same subscriber twice, so the two calls must stay paired per view lifecycle.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.issues_details_fragment_1, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before the presenter is cleared, so no event handler is called after
        // the presenter reference is gone.
        EventBus.getDefault().unregister(this);
        presenter = null;
        super.onDestroyView();
    }

    @Override
    public void onEvent(CommentEvent commentEvent) {
        // Only events whose type is 0 are handled. They replace issueId with the event's item id
        // and pass the new comment count to the presenter.
        if (commentEvent.getType() == 0) {
            issueId = commentEvent.getItemId();
            presenter.onCommentsUpdated(commentEvent.getCommentCount());
        }
    }

    @Override
    public void onEvent(IssueEvent issueEvent) {
        // Only an event whose count equals 1 is handled. The fragment adopts that issue's id and
        // hands the issue object straight to the presenter to bind.
        if (issueEvent.count == 1) {
            issueId = issueEvent.issue.getId();
            presenter.bindIssue(issueEvent.issue);
        }
    }

    @Override
    public void onEvent(ImpactElementsReceivedEvent issueEvent) {
        // The event's contents are not read. It makes the presenter reload both the issue and its
        // activities for the current issueId.
        presenter.loadIssue(issueId);
        presenter.loadActivities(issueId);
    }

    public void onEvent(IssueDetailImpElementSelectedEvent issueEvent) {
        // Forwards the selection together with the current issue id so the presenter can act on
        // the chosen elements.
        presenter.createIssueFromElements(issueEvent, issueId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item only exists while editable is true, because the menu is inflated only then. It
        // starts a title edit.
        if (item.getItemId() == R.id.menu_edit_issue) {
            presenter.editTitle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds views, sets listeners and starts the first load. The presenter is created last because
     * loadIssue can call back into view methods that use these fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View nestedScrollView = view.findViewById(R.id.issue_nested_scrollview);
        titleText = (StyledTextView) view.findViewById(R.id.issue_title);
        idText = (StyledTextView) view.findViewById(R.id.issue_id);
        modifiedDateText = (StyledTextView) view.findViewById(R.id.issue_date);
        assignedToText = (StyledTextView) view.findViewById(R.id.issue_assigned_to);
        statusText = (StyledTextView) view.findViewById(R.id.issue_status);
        severityIcon = (ImageView) view.findViewById(R.id.issue_severity_icon);
        severityText = (StyledTextView) view.findViewById(R.id.issue_severity);
        commentsCountText = (StyledTextView) view.findViewById(R.id.issue_num_comments);
        followersCountText = (StyledTextView) view.findViewById(R.id.issue_num_followers);
        descriptionContainer = (LinearLayout) view.findViewById(R.id.issue_description_container);
        addDescriptionLayout = (LinearLayout) view.findViewById(R.id.issue_add_description);
        descriptionText = (StyledTextView) view.findViewById(R.id.issue_description);
        descriptionDetailIcon = (ImageView) view.findViewById(R.id.issue_description_detail);
        revenueText = (StyledTextView) view.findViewById(R.id.issue_revenue_to_protect);
        currencyText = (StyledTextView) view.findViewById(R.id.issue_currency_indicator);
        revenueInfoIcon = (ImageView) view.findViewById(R.id.issue_revenue_to_protect_info);
        typeListLayout = (LinearLayout) view.findViewById(R.id.issue_type_list_layout);
        typeInfoIcon = (ImageView) view.findViewById(R.id.issue_type_info);
        linkLayout = (LinearLayout) view.findViewById(R.id.link_layout);
        impactedInventoryLayout = (LinearLayout) view.findViewById(R.id.impacted_inventory_layout);
        linkInfoIcon = (ImageView) view.findViewById(R.id.issue_link_info);
        impactedInventoryInfoIcon = (ImageView) view.findViewById(R.id.impacted_inventoryinfo);
        createdOnDate = (StyledTextView) view.findViewById(R.id.issue_created_on_date);
        createdBy = (StyledTextView) view.findViewById(R.id.issue_created_by);
        categories = (StyledTextView) view.findViewById(R.id.issue_categories);
        descriptionOverview = (LinearLayout) view.findViewById(R.id.issue_desc_overview);
        collaborationContainer = (CollaborationContainer) view.findViewById(R.id.collaboration_container);
        activityOverview = (LinearLayout) view.findViewById(R.id.issue_activity_overview);
        activityContainer = (LinearLayout) view.findViewById(R.id.issue_activity_container);
        impactedElementsLayout = (LinearLayout) view.findViewById(R.id.impacted_elements_layout);
        impactedElementsArrowLayout = (RelativeLayout) view.findViewById(R.id.impacted_elements_arrow_layout);
        impactedElementsLabel = (StyledTextView) view.findViewById(R.id.impacted_elements_lbl);
        impactedElementsInfoIcon = (ImageView) view.findViewById(R.id.impacted_elements_info);
        impactedElementsInfoIcon.setOnClickListener(this);
        // The fragment layout's divider is looked up now, before any row inflated with the same id
        // is added.
        divider = view.findViewById(R.id.layout_divider);
        siteLayout = (RelativeLayout) view.findViewById(R.id.site_layout);
        siteLayout.setOnClickListener(this);
        // The site and shipment rows reuse the same child ids, so their label and icon are found
        // inside each row rather than from the root view.
        siteCategory = (StyledTextView) siteLayout.findViewById(R.id.impact_element_category);
        siteIcon = (ImageView) siteLayout.findViewById(R.id.img_impacted_element);
        shipmentLayout = (RelativeLayout) view.findViewById(R.id.shipment_layout);
        shipmentLayout.setOnClickListener(this);
        shipmentCategory = (StyledTextView) shipmentLayout.findViewById(R.id.impact_element_category);
        shipmentIcon = (ImageView) shipmentLayout.findViewById(R.id.img_impacted_element);
        headerContainer = view.findViewById(R.id.header_container);

        // The banner image is decoded from resources and wrapped in BackgroundBitmapDrawable
        // before being set as the header background.
        Resources rs = getResources();
        Bitmap charactersBitmap = BitmapFactory.decodeResource(rs, R.drawable.issue_banner_background);
        BackgroundBitmapDrawable charactersDrawable = new BackgroundBitmapDrawable(rs, charactersBitmap);
        headerContainer.setBackground(charactersDrawable);

        linkInfoIcon.setOnClickListener(this);
        impactedInventoryInfoIcon.setOnClickListener(this);
        typeInfoIcon.setOnClickListener(this);
        followersCountText.setOnClickListener(this);
        addDescriptionLayout.setOnClickListener(this);
        descriptionDetailIcon.setOnClickListener(this);
        revenueInfoIcon.setOnClickListener(this);
        descriptionOverview.setOnClickListener(this);
        impactedElementsArrowLayout.setOnClickListener(this);
        activityOverview.setOnClickListener(this);

        // The first view is shown while loading and the second holds the content. It starts in
        // PROGRESS until the presenter reports loading has finished.
        progressToggle = new ProgressShowToggle(getContext(),
                view.findViewById(R.id.progress),
                view.findViewById(R.id.main_content),
                ProgressShowToggle.State.PROGRESS);

        // Comment taps open the comments screen focused on input. Share and follow taps go to the
        // presenter, and share passes the container's callback along.
        collaborationContainer.setClickListener(new CollaborationContainer.CollaborationClickListener() {

            @Override
            public void onCommentClick() {
                openComments(true);
            }

            @Override
            public void onShareClick(CollaborationContainer.ShareCallback shareCallback) {
                presenter.shareIssue(shareCallback);
            }

            @Override
            public void onFollowClick(boolean following) {
                presenter.setFollowing(following);
            }
        });

        // Tapping the count opens the comments screen without focusing the input.
        commentsCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments(false);
            }
        });

        // The presenter is given this fragment as its view and the conversion parameter from the
        // arguments, then loads the issue for issueId.
        presenter = new IssueDetailPresenterImpl(this, convertParam);
        presenter.loadIssue(issueId);
    }
}
