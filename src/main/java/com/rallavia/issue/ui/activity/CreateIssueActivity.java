/*
 * Runs the issue form in create or edit mode, chosen by the intent action that startCreate or
 * startEdit sets; the same action picks the reported screen name. onCreate looks up the views,
 * seeds the selected severity and status, registers with EventBus and builds the presenter, and
 * only then attaches click listeners and text watchers. Clicks and text edits become presenter
 * calls, and picked users, impacted elements and issue types arrive as EventBus events handled by
 * the onEvent methods. Severity and status each keep the current value in a field plus a map from
 * value to view, so the old choice can be restyled before the new one is shown.
 */
package com.rallavia.issue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rallavia.common.network.models.PersonInfo;
import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.common.ui.custom.StyledProgressDialog;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.issue.interfaces.CreateIssueView;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.network.model.Issue.Severity;
import com.rallavia.issue.network.model.Issue.Status;
import com.rallavia.issue.network.model.RevenueImpact;
import com.rallavia.issue.network.model.RevenueImpact.Currency;
import com.rallavia.issue.ui.presenter.CreateIssuePresenterImpl;
import com.rallavia.issue.utils.Utils;
import com.rallavia.issue.utils.Validator;
import com.rallavia.issue.utils.ViewUtils;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.ImpactElementsSelectedEvent;
import com.rallavia.searchlib.network.model.IssueTypesSelectedEvent;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;
import com.rallavia.searchlib.network.model.SearchUserObject;
import com.rallavia.searchlib.network.model.UserSelectedEvent;
import com.rallavia.searchlib.network.model.UsersSelectedEvent;
import com.rallavia.searchlib.ui.activity.SearchActivity;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Form for creating or editing an issue. The presenter holds the issue data. This view shows what
 * the presenter pushes through setField and reports each user change back with onFieldChanged,
 * using the same string keys.
 */
public class CreateIssueActivity extends BaseStackedActivity implements View.OnClickListener, CreateIssueView {
    /**
     * Extra naming the field to focus in edit mode; onCreate falls back to "title" when it is
     * absent.
     */
    private static final String fieldExtra = CreateIssueActivity.class.getSimpleName() + "EXTRA.field";
    /**
     * onCreate and getScreenName compare the intent's action with editAction, so any other action,
     * including none, means create mode.
     */
    private static String createAction = CreateIssueActivity.class.getSimpleName() + ".ACTION.create";
    private static String editAction = CreateIssueActivity.class.getSimpleName() + ".ACTION.edit";
    private static String issueExtra = CreateIssueActivity.class.getSimpleName() + ".EXTRA.issue";
    /**
     * Static and filled by every constructor call; put replaces the same four entries each time,
     * so the map stays identical across instances.
     */
    private static final HashMap<Issue.Severity, CreateIssueActivity$SeverityImage> severityImages = new HashMap<>();
    /**
     * Package-private so the separate listener classes in this package can read and update them.
     */
    StyledTextView titleCharacters;
    StyledTextView descriptionCharacters;
    int redColor;
    int grayColor;
    StyledTextView currencyField;
    EditText revenueField;
    /**
     * Built in onCreate before any click listener or text watcher is attached, since every
     * listener calls into it.
     */
    CreateIssuePresenterImpl presenter;
    private View revenueContainer;
    private EditText titleField;
    private StyledTextView titleError;
    private EditText descriptionField;
    private StyledTextView descriptionError;
    private StyledTextView assigneeField;
    private StyledTextView impactedElementsField;
    private StyledTextView followersField;
    private StyledTextView revenueError;
    private StyledTextView severityField;
    private View buttonLayout;
    private View createButton;
    private View saveButton;
    private View cancelButton;
    private View assigneeButton;
    private View impactedElementsButton;
    private View followersButton;
    private View infoButton;
    private View currencyButton;
    private View severityHighButton;
    private View severityMedButton;
    private View severityLowButton;
    private View severityUnknownButton;
    private ImageView impactedElementsInfoImage;
    private View severityHighFlag;
    private View severityMedFlag;
    private View severityLowFlag;
    private View severityUnknownFlag;
    /**
     * Currently highlighted severity; set to Unknown in onCreate and never null afterwards,
     * because setSeverity maps null to Unknown and reads this field to find the view to
     * unhighlight.
     */
    private Issue.Severity severity;
    private View statusOpenView;
    private View statusInProgressView;
    private View statusClosedView;
    private View statusContainer;
    private View statusLabel;
    /**
     * Currently highlighted status, kept the same way as severity with Open as the fallback.
     */
    private Issue.Status status;
    private View issueTypeButton;
    private StyledTextView issueTypeField;
    private ImageView issueTypeInfoImage;
    /**
     * Filled in onCreate; setSeverity and setStatus look up the current and the new view here.
     */
    private final HashMap<Issue.Severity, ImageView> severityViews = new HashMap<>();
    private final HashMap<Issue.Status, StyledTextView> statusViews = new HashMap<>();

    private StyledProgressDialog progressDialog;

    public CreateIssueActivity() {
        severityImages.put(Issue.Severity.High, CreateIssueActivity$SeverityImage.High);
        severityImages.put(Issue.Severity.Medium, CreateIssueActivity$SeverityImage.Medium);
        severityImages.put(Issue.Severity.Low, CreateIssueActivity$SeverityImage.Low);
        severityImages.put(Issue.Severity.Unknown, CreateIssueActivity$SeverityImage.Unknown);
    }

    /**
     * NEW_TASK lets a non-activity context start the form. A null issue gives a blank form through
     * the presenter's two-argument constructor.
     */
    public static void startCreate(Context context, Issue issue) {
        Intent intent = new Intent(context, CreateIssueActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(createAction);
        intent.putExtra(issueExtra, issue);
        context.startActivity(intent);
    }

    /**
     * field uses the focusField keys; a key it does not handle focuses nothing.
     */
    public static void startEdit(Context context, Issue issue, String field) {
        Intent intent = new Intent(context, CreateIssueActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(editAction);
        intent.putExtra(issueExtra, issue);
        intent.putExtra(fieldExtra, field);
        context.startActivity(intent);
    }

    /**
     * Zero shows the add label; 3, for example, shows num_selected formatted with 3.
     */
    private void showFollowerCount(int size) {
        String text = size > 0
                ? MessageFormat.format(getString(R.string.num_selected), size)
                : getString(R.string.add);
        followersField.setText(text);
    }

    /**
     * Needs a non-null person, since the full name is read directly.
     */
    private void showAssignee(PersonInfo personInfo) {
        assigneeField.setText(personInfo.getFullName());
    }

    /**
     * Builds one clickable row per Currency value inside a focusable popup and highlights the row
     * matching the issue's current currency.
     */
    private void showCurrencyPopup(View anchor) {
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popup_currency, null);
        LinearLayout popupRows = (LinearLayout) popupView.findViewById(R.id.list);
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        for (RevenueImpact.Currency currency : RevenueImpact.Currency.values()) {
            View row = inflater.inflate(R.layout.row_currency, null, false);
            StyledTextView textView = (StyledTextView) row.findViewById(R.id.text);
            textView.setText(currency.name());
            // With no revenue impact on the issue, a local RevenueImpact set to USD is used for
            // the comparison only and is not stored on the issue.
            RevenueImpact revenueImpact = presenter.getIssue().getRevenueImpact();
            if (revenueImpact == null) {
                revenueImpact = new RevenueImpact();
                revenueImpact.setCurrency(RevenueImpact.Currency.USD.name());
            }
            // Compared case-insensitively, so a stored "usd" still highlights the USD row.
            if (currency.name().toLowerCase().equals(revenueImpact.getCurrency().toLowerCase())) {
                textView.setTextColor(getResources().getColor(R.color.elem_blue_2));
            }
            // Every row gets its own listener holding the shared popup, so any pick can dismiss
            // it.
            row.setOnClickListener(new CreateIssueActivity$5(this, popupWindow));
            popupRows.addView(row);
        }
        // A background drawable, even an empty bitmap, is set so that touches outside the popup
        // can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.RIGHT, 0, 0);
    }

    /**
     * Restyles the previously selected flag with its small icon and no flag image, stores the new
     * value with null treated as Unknown, then gives the new flag its large icon, the flag image
     * and its name in severityField. Switching from High to Low resets the High view to
     * severity_circle_high and sets the Low view to severity_circle_low_large. It depends on
     * this.severity already being one of the four map keys, which onCreate ensures.
     */
    private void setSeverity(Issue.Severity severity) {
        ImageView currentView = severityViews.get(this.severity);
        CreateIssueActivity$SeverityImage currentImage = severityImages.get(this.severity);
        currentView.setBackgroundResource(currentImage.iconRes);
        currentView.setImageDrawable(null);

        this.severity = severity != null ? severity : Issue.Severity.Unknown;

        ImageView selectedView = severityViews.get(this.severity);
        CreateIssueActivity$SeverityImage selectedImage = severityImages.get(this.severity);
        selectedView.setBackgroundResource(selectedImage.largeIconRes);
        selectedView.setImageResource(R.drawable.icon_flag_form);
        severityField.setText(this.severity.name());
    }

    /**
     * Same pattern as setSeverity: the old status view loses its background and turns medium gray,
     * null becomes Open, and the new view gets a gray background with white text.
     */
    private void setStatus(Issue.Status status) {
        StyledTextView currentView = statusViews.get(this.status);
        currentView.setBackground(null);
        currentView.setTextColor(getResources().getColor(R.color.elementum_medium_gray));

        this.status = status != null ? status : Issue.Status.Open;

        StyledTextView selectedView = statusViews.get(this.status);
        selectedView.setBackgroundColor(getResources().getColor(R.color.elementum_medium_gray));
        selectedView.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Unregisters before finishing so no further events reach the closing screen; onDestroy then
     * sees the activity is no longer registered and skips its own unregister.
     */
    @Override
    public final void close() {
        EventBus.getDefault().unregister(this);
        finish();
    }

    /**
     * Unknown keys are ignored. Each key expects one value class: String for title, description
     * and currency, Integer counts for impacted elements and issue_type, a list for followers,
     * PersonInfo, Severity, Status, and Long for revenue; a value of another class makes the cast
     * throw ClassCastException. Once the watchers are attached at the end of onCreate, setText
     * here also fires them, so title, description and revenue changes are reported back through
     * onFieldChanged.
     */
    @Override
    public final <T> void setField(String extra, T value) {
        switch (extra) {
            case "title":
                String title = (String) value;
                titleField.setText(title);
                if(title != null) {
                    // The counter is refreshed here too, covering calls made before the title
                    // watcher is attached at the end of onCreate.
                    showCharacterCount(title.length(), 100,
                            101, titleCharacters, redColor, grayColor);
                }
                break;
            case "description":
                String description = (String) value;
                descriptionField.setText(description);
                if(description != null) {
                    showCharacterCount(description.length(), 2500,
                            2501, descriptionCharacters, redColor, grayColor);
                }
                break;
            case "impacted elements":
                // Unboxes an Integer count; zero or less shows the add label, otherwise
                // num_selected with the count, the same way as issue types.
                int count = (Integer) value;
                String impactedElementText = count > 0
                    ? MessageFormat.format(getString(R.string.num_selected), count)
                    : getString(R.string.add);
                impactedElementsField.setText(impactedElementText);
                break;
            case "followers":
                ArrayList<PersonInfo> followers = (ArrayList<PersonInfo>) value;
                // A null list counts as zero followers.
                int followerCount = followers != null ? followers.size() : 0;
                showFollowerCount(followerCount);
                break;
            case "assignee":
                PersonInfo assignee = (PersonInfo) value;
                showAssignee(assignee);
                break;
            case "issue_type":
                int numSelected = (Integer) value;
                String text = numSelected > 0
                        ? MessageFormat.format(getString(R.string.num_selected), numSelected)
                        : getString(R.string.add);
                issueTypeField.setText(text);
                break;
            case "severity":
                Issue.Severity severity = (Issue.Severity) value;
                setSeverity(severity);
                break;
            case "status":
                Issue.Status status = (Issue.Status) value;
                setStatus(status);
                break;
            case "revenue":
                // The Long is shown through the shared decimal format and null clears the field;
                // the revenue watcher then applies its 16-digit limit to the integer part.
                String revenue = value != null ? CommonUtils.createDecimalFormat().format(((Long) value).longValue()) : "";
                revenueField.setText(revenue);
                break;
            case "currency":
                String currency = (String) value;
                currencyField.setText(currency);
                break;
        }
    }

    /**
     * This and showSelectionRange both show a dialog with a single OK button.
     */
    @Override
    public final void showSelectedCount(int title, int message) {
        ViewUtils.showAlertDialog(getContext(), title, message, R.string.ok);
    }

    @Override
    public final void showSelectionRange(int title, int message) {
        ViewUtils.showAlertDialog(getContext(), title, message, R.string.ok);
    }

    /**
     * Toggles only the edit-mode save button. The create button is toggled by setCreateEnabled.
     */
    @Override
    public final void setSubmitEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public final void openIssueTypePicker(ArrayList<Doc> docs) {
        // Only launches the picker; this screen receives chosen types through the
        // IssueTypesSelectedEvent handler.
        IssueTypeActivity.startIssueTypeActivity(getContext(), docs);
    }

    /**
     * Writes count and limit through first_over_second and colors the text: underColor while count
     * is at most warnCount, overColor above it.
     */
    final void showCharacterCount(int count, int maxCount, int warnCount, StyledTextView textView, int overColor, int underColor) {
        // Both numbers are passed as strings so MessageFormat does not apply locale grouping,
        // which would turn 2500 into 2,500 in many locales.
        String message = MessageFormat.format(getString(R.string.first_over_second), String.valueOf(count), String.valueOf(maxCount));
        textView.setText(message);

        // Callers pass warnCount as the limit plus one, so a 101-character title still shows gray
        // and 102 turns red; for descriptions the switch is at 2502.
        if(count <= warnCount){
            textView.setTextColor(underColor);
        } else {
            textView.setTextColor(overColor);
        }
    }

    /**
     * Only title, description and revenue have an input and a message view; any other field name
     * leaves the screen unchanged. For revenue the whole container is highlighted rather than the
     * EditText itself.
     */
    @Override
    public final void showValidationError(Validator.ValidationException validationException) {
        String field = validationException.getFieldName();
        View fieldView = null;
        StyledTextView messageView = null;
        switch (field) {
            case "title":
                fieldView = titleField;
                messageView = titleError;
                break;
            case "description":
                fieldView = descriptionField;
                messageView = descriptionError;
                break;
            case "revenue":
                fieldView = revenueContainer;
                messageView = revenueError;
                break;
        }

        if (fieldView != null) {
            fieldView.setBackgroundResource(R.drawable.bg_field_highlighted);
        }
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(validationException.getErrorMessage());
        }
    }

    /**
     * Reverses showValidationError for the same three fields: the normal background returns and
     * the message is set to GONE so it no longer takes space, while its text is left as it was.
     */
    @Override
    public final void clearError(String field) {
        View fieldView = null;
        StyledTextView messageView = null;
        switch (field) {
            case "title":
                fieldView = titleField;
                messageView = titleError;
                break;
            case "description":
                fieldView = descriptionField;
                messageView = descriptionError;
                break;
            case "revenue":
                fieldView = revenueContainer;
                messageView = revenueError;
                break;
        }

        if (fieldView != null) {
            fieldView.setBackgroundResource(R.drawable.bg_field);
        }
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Keys other than title, description and revenue do nothing.
     */
    @Override
    public final void focusField(String field) {
        switch (field) {
            case "title":
                titleField.requestFocus();
                break;
            case "description":
                descriptionField.requestFocus();
                break;
            case "revenue":
                revenueField.requestFocus();
                break;
        }
    }

    @Override
    public final void setCreateEnabled(boolean enabled) {
        createButton.setEnabled(enabled);
    }

    /**
     * The dialog is indeterminate and not cancelable, so the user cannot dismiss it; a call with
     * false hides it.
     */
    @Override
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void openImpactedElementSearch(ArrayList<SearchImpactedElementObject> selection) {
        // Opens the search screen seeded with the current selection; this screen receives chosen
        // elements through the ImpactElementsSelectedEvent handler.
        SearchActivity.startForImpactedElements(selection, getContext(), null, getResources().getString(R.string.impact_element_screen_title), "OTHER_GENERIC");
    }

    /**
     * The create button and the save-and-cancel row are shown as alternatives, each key hiding the
     * other; status only has a key to show it, and unknown keys do nothing.
     */
    @Override
    public final void showElement(String description) {
        switch (description) {
            case "element.button.create":
                createButton.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case "element.button.savecancel":
                createButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                break;
            case "status":
                statusContainer.setVisibility(View.VISIBLE);
                statusLabel.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected String getScreenName() {
        // Any action other than editAction, including none, reports the create-form name.
        return editAction.equals(getIntent().getAction()) ? "UpdateIssueForm" : "CreateIssueForm";
    }

    @Override
    public void onBackPressed() {
        // The presenter is told first; the inherited back handling runs afterwards.
        presenter.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // close may already have unregistered this instance, so the check avoids a second
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Dispatches by view identity. Severity and status clicks restyle the view first and then
     * report the value, so the selection shows at once. The assignee and followers buttons open
     * search screens, and their selections reach this screen through the onEvent handlers.
     */
    @Override
    public void onClick(View v) {
        if (v == createButton) {
            presenter.submitCreate();
        } else if (v == saveButton) {
            presenter.submitEdit();
        } else if (v == cancelButton) {
            presenter.cancelAndClose();
        } else if (v == impactedElementsButton) {
            presenter.loadImpactedElements();
        } else if (v == assigneeButton) {
            PersonInfo assignee = presenter.getIssue().getAssignee();
            // Without an assignee the search opens seeded with the current user.
            if (assignee == null) {
                assignee = PersonInfo.getCurrentUser();
            }
            SearchUserObject userObject = Utils.toSearchUserObject(assignee);
            SearchActivity.startForUser(userObject, this, getString(R.string.assign));
        } else if (v == followersButton) {
            ArrayList<PersonInfo> followers = presenter.getIssue().getFollowers();
            // A null follower list is replaced by an empty one before conversion.
            if (followers == null) {
                followers = new ArrayList<>();
            }
            ArrayList<SearchUserObject> userObjects = Utils.toSearchUserObjects(followers);
            SearchActivity.startForUsers(userObjects, this, getString(R.string.add_followers));
        } else if (v == currencyButton) {
            showCurrencyPopup(currencyButton);
        } else if (v == infoButton) {
            ViewUtils.showAlertDialog(this, R.string.revenue_to_protect_info_title, R.string.revenue_info, R.string.ok);
        } else if (v == severityUnknownButton) {
            setSeverity(Issue.Severity.Unknown);
            presenter.onFieldChanged("severity", Issue.Severity.Unknown);
        } else if (v == severityLowButton) {
            setSeverity(Issue.Severity.Low);
            presenter.onFieldChanged("severity", Issue.Severity.Low);
        } else if (v == severityMedButton) {
            setSeverity(Issue.Severity.Medium);
            presenter.onFieldChanged("severity", Issue.Severity.Medium);
        } else if (v == severityHighButton) {
            setSeverity(Issue.Severity.High);
            presenter.onFieldChanged("severity", Issue.Severity.High);
        } else if (v == statusOpenView) {
            setStatus(Issue.Status.Open);
            presenter.onFieldChanged("status", Issue.Status.Open);
        } else if (v == statusInProgressView) {
            setStatus(Issue.Status.InProgress);
            presenter.onFieldChanged("status", Issue.Status.InProgress);
        } else if (v == statusClosedView) {
            setStatus(Issue.Status.Closed);
            presenter.onFieldChanged("status", Issue.Status.Closed);
        } else if (v == impactedElementsInfoImage) {
            presenter.showImpactedElementsInfo();
        } else if (v == issueTypeInfoImage) {
            presenter.showIssueTypesInfo();
        } else if (v == issueTypeButton) {
            presenter.showClassifications();
        }
    }

    /**
     * Order matters: colors, views, maps and the starting severity and status are set up before
     * the presenter is built, and listeners and watchers are attached only after it exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the first showCharacterCount call below, which takes them as arguments.
        redColor = getResources().getColor(R.color.red);
        grayColor = getResources().getColor(R.color.gray);

        setContentView(R.layout.activity_create_issue);

        titleError            = (StyledTextView) findViewById(R.id.error_title);
        titleField            = (EditText)       findViewById(R.id.field_title);
        descriptionError      = (StyledTextView) findViewById(R.id.error_description);
        descriptionField      = (EditText)       findViewById(R.id.field_description);
        createButton          = findViewById(R.id.button_create);
        buttonLayout          = findViewById(R.id.btn_layout);
        saveButton            = findViewById(R.id.button_save);
        cancelButton          = findViewById(R.id.button_cancel);
        assigneeField         = (StyledTextView) findViewById(R.id.field_assignee);
        impactedElementsField = (StyledTextView) findViewById(R.id.field_impacted_elements);
        impactedElementsInfoImage = (ImageView) findViewById(R.id.img_impacted_elements_info);
        followersField        = (StyledTextView) findViewById(R.id.field_followers);
        revenueError          = (StyledTextView) findViewById(R.id.error_revenue);
        revenueContainer      = findViewById(R.id.field_container);
        revenueField          = (EditText)       findViewById(R.id.field_revenue);
        currencyField         = (StyledTextView) findViewById(R.id.field_currency);
        severityField         = (StyledTextView) findViewById(R.id.field_severity);

        // Buttons
        assigneeButton  = findViewById(R.id.button_assignee);
        impactedElementsButton = findViewById(R.id.button_impacted_elements);
        followersButton = findViewById(R.id.button_followers);
        infoButton      = findViewById(R.id.info);

        currencyButton  = findViewById(R.id.button_currency);
        severityHighFlag = findViewById(R.id.severity_high_flag);
        severityMedFlag = findViewById(R.id.severity_med_flag);
        severityLowFlag = findViewById(R.id.severity_low_flag);
        severityUnknownFlag = findViewById(R.id.severity_unknown_flag);
        severityHighButton = findViewById(R.id.severity_high);
        severityMedButton = findViewById(R.id.severity_med);
        severityLowButton = findViewById(R.id.severity_low);
        severityUnknownButton = findViewById(R.id.severity_unknown);

        statusOpenView = findViewById(R.id.status_open);
        statusInProgressView = findViewById(R.id.status_in_progress);
        statusClosedView = findViewById(R.id.status_closed);
        statusContainer = findViewById(R.id.container_status);
        statusLabel = findViewById(R.id.label_status);

        issueTypeButton = findViewById(R.id.button_issue_type);
        issueTypeField = (StyledTextView) findViewById(R.id.field_issue_type);
        issueTypeInfoImage = (ImageView) findViewById(R.id.img_issue_type_info);

        titleCharacters = (StyledTextView)findViewById(R.id.characters_title);
        descriptionCharacters = (StyledTextView)findViewById(R.id.characters_description);

        // The flag and status views are cast here, so the layout must use ImageViews for the four
        // flags and StyledTextViews for the three status entries.
        severityViews.put(Issue.Severity.High, (ImageView)severityHighFlag);
        severityViews.put(Issue.Severity.Medium, (ImageView)severityMedFlag);
        severityViews.put(Issue.Severity.Low, (ImageView)severityLowFlag);
        severityViews.put(Issue.Severity.Unknown, (ImageView)severityUnknownFlag);

        statusViews.put(Issue.Status.Open, (StyledTextView)statusOpenView);
        statusViews.put(Issue.Status.InProgress, (StyledTextView)statusInProgressView);
        statusViews.put(Issue.Status.Closed, (StyledTextView)statusClosedView);

        // setRawInputType changes only the keyboard shown, a phone-style pad; the field's key
        // listener from the layout stays in place.
        revenueField.setRawInputType(InputType.TYPE_CLASS_PHONE);

        // Seeded before the presenter exists, because setSeverity and setStatus read the current
        // value from the maps and need a valid key on their first call.
        severity = Issue.Severity.Unknown;
        status = Issue.Status.Open;

        // Registered before the presenter is built, so the onEvent handlers can fire from then on;
        // close and onDestroy unregister.
        EventBus.getDefault().register(this);

        // Starts both counters at zero; after this only setField and the text watchers update
        // them.
        showCharacterCount(0, 100,
                101, titleCharacters, redColor, grayColor);
        showCharacterCount(0, 2500,
                2501, descriptionCharacters, redColor, grayColor);

        // Created before the presenter so setProgressVisible finds a dialog whatever the presenter
        // does while it is built.
        progressDialog = new StyledProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        if (editAction.equals(getIntent().getAction())) {
            Issue issue = getIntent().getExtras().getParcelable(issueExtra);
            // Without a field extra the title gets focus.
            String field = getIntent().getExtras().getString(fieldExtra, "title");
            // Focus is requested before the presenter is built, which works because focusField
            // uses only views.
            focusField(field);

            presenter = new CreateIssuePresenterImpl(this, this, issue);
        } else {
            // A missing issue gives a blank form through the two-argument constructor; otherwise
            // the issue is passed along with a mode flag.
            Issue issue = getIntent().getExtras().getParcelable(issueExtra);
            // Inside this branch the action is not editAction, so isEditing is false and the mode
            // flag passed is 0.
            boolean isEditing = editAction.equals(getIntent().getAction());
            if (issue == null) {
                presenter = new CreateIssuePresenterImpl(this, this);
            } else {
                presenter = new CreateIssuePresenterImpl(this, this, issue, isEditing ? 1 : 0);
            }
        }

        // Click listeners go on only now, after the presenter exists, since onClick calls into it.
        createButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        impactedElementsButton.setOnClickListener(this);
        impactedElementsInfoImage.setOnClickListener(this);
        assigneeButton.setOnClickListener(this);
        followersButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        currencyButton.setOnClickListener(this);
        severityHighButton.setOnClickListener(this);
        severityMedButton.setOnClickListener(this);
        severityLowButton.setOnClickListener(this);
        severityUnknownButton.setOnClickListener(this);
        statusOpenView.setOnClickListener(this);
        statusInProgressView.setOnClickListener(this);
        statusClosedView.setOnClickListener(this);
        issueTypeInfoImage.setOnClickListener(this);
        issueTypeButton.setOnClickListener(this);

        // Watchers are attached last, so any text set while the presenter was built is not
        // reported back through onFieldChanged.
        titleField.addTextChangedListener(new CreateIssueActivity$1(this));

        descriptionField.addTextChangedListener(new CreateIssueActivity$2(this));

        // The same watcher instance goes to the focus listener, which detaches and reattaches it
        // around its reformatting.
        CreateIssueActivity$3 revenueWatcher = new CreateIssueActivity$3(this);

        revenueField.addTextChangedListener(revenueWatcher);

        revenueField.setOnFocusChangeListener(new CreateIssueActivity$4(this, revenueWatcher));
    }

    /**
     * EventBus calls these onEvent methods by parameter type while this instance is registered.
     */
    public void onEvent(ImpactElementsSelectedEvent event) {
        presenter.addImpactedElements(event.getSearchImpactedElementObjects());

    }

    public void onEvent(IssueTypesSelectedEvent event) {
        presenter.setClassifications(event.getSearchIssueTypeObjects());
    }

    /**
     * The assignee is shown right away and then reported, without waiting for setField.
     */
    public void onEvent(UserSelectedEvent event) {
        PersonInfo personInfo = Utils.toPersonInfo(event.getUser());
        showAssignee(personInfo);
        presenter.onFieldChanged("assignee", personInfo);
    }

    /**
     * The follower count is shown from the event's list before the converted people are reported.
     */
    public void onEvent(UsersSelectedEvent event) {
        ArrayList<SearchUserObject> userObjects = event.getUsers();
        int count = userObjects.size();
        showFollowerCount(count);
        ArrayList<PersonInfo> people = Utils.toPersonInfos(userObjects);
        presenter.onFieldChanged("followers", people);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button cancels through the presenter; the inherited handling still runs and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            presenter.cancel();
        }
        return super.onOptionsItemSelected(item);
    }
}
