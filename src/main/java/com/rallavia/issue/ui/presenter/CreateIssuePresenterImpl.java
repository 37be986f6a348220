package com.rallavia.issue.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.rallavia.common.network.models.PersonInfo;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.issue.events.IssueEvent;
import com.rallavia.issue.interactors.CreateIssueInteractor;
import com.rallavia.issue.interfaces.CreateIssueView;
import com.rallavia.issue.network.model.ImpactElementCount;
import com.rallavia.issue.network.model.ImpactElementResponse;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.network.model.Issue.Severity;
import com.rallavia.issue.network.model.Issue.Status;
import com.rallavia.issue.network.model.IssueBimPayload;
import com.rallavia.issue.network.model.IssueBimPayloadv2;
import com.rallavia.issue.network.model.RevenueImpact;
import com.rallavia.issue.network.model.RevenueImpact.Currency;
import com.rallavia.issue.ui.fragment.IssueListFragment;
import com.rallavia.issue.utils.Utils;
import com.rallavia.issue.utils.Validator;
import com.rallavia.issue.utils.Validator.Revenue;
import com.rallavia.issue.utils.Validator.StringLength;
import com.rallavia.issue.utils.Validator.ValidationException;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;
import com.rallavia.searchlib.network.model.SearchIssueTypeObject;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Create/edit issue presenter implementation.
 */
public class CreateIssuePresenterImpl implements Callback
{
    CreateIssueView view;
    private Issue issue = new Issue();
    private CreateIssueInteractor interactor = new CreateIssueInteractor();
    private Validator<String> titleValidator;
    private Validator<String> descriptionValidator;
    private Validator<String> revenueValidator;
    // 0 = create, 1 = edit
    private int mode = 0;
    // marks a revenue amount that failed validation
    private static Long invalidAmount = -1L;

    /**
     * Edit-mode constructor. The issue is used as given, with no defaults filled in, so a missing
     * status, severity or assignee leaves submit disabled.
     */
    public CreateIssuePresenterImpl(final Context context, final CreateIssueView view, final Issue issue)
    {
        this.issue = issue;
        mode = 1;
        initView(context, view);
    }

    /**
     * Create-mode constructor. It fills the fresh issue with defaults: Open status, Unknown
     * severity, a USD revenue impact with no amount, and the current user as assignee.
     */
    public CreateIssuePresenterImpl(final Context context, final CreateIssueView view)
    {
        // generate new issue
        this.issue.setStatus(Status.Open);
        this.issue.setSeverity(Severity.Unknown);
        this.issue.setRevenueImpact(new RevenueImpact());
        this.issue.getRevenueImpact().setCurrency(Currency.USD.name());
        this.issue.setAssignee(PersonInfo.getCurrentUser());
        initView(context, view);
    }

    /**
     * Only fields that are null get a default, so values loaded from the server are kept as they
     * are.
     */
    public CreateIssuePresenterImpl(final Context context, final CreateIssueView view, final Issue issue, final int mode)
    {
        this.issue = issue;
        this.mode = mode;
        // set default values if not getting from server
        if (issue.getStatus() == null)
        {
            this.issue.setStatus(Status.Open);
        }
        if (issue.getSeverity() == null)
        {
            this.issue.setSeverity(Severity.Unknown);
        }
        if (issue.getRevenueImpact() == null)
        {
            this.issue.setRevenueImpact(new RevenueImpact());
            this.issue.getRevenueImpact().setCurrency(Currency.USD.name());
        }
        // set current user as assignee
        if (this.issue.getAssignee() == null)
        {
            this.issue.setAssignee(PersonInfo.getCurrentUser());
        }

        // initView must run last, because it reads the defaults set above to fill the form.
        initView(context, view);
    }

    private void initView(Context context, CreateIssueView view)
    {
        this.view = view;
        // view must be assigned before this call, since checkFormValid reaches the view through
        // setSubmitEnabled. The check reads only issue fields, so it does not need the validators
        // built below.
        checkFormValid();
        final String tooSmall = context.getString(R.string.too_small_message);
        final String tooBig = context.getString(R.string.too_big_message);
        // Titles must be 1 to 100 characters long. Descriptions may be empty and hold up to 2500
        // characters.
        titleValidator = new StringLength("title", 1, 100, tooSmall, tooBig);
        descriptionValidator = new StringLength("description", 0, 2500, tooSmall, tooBig);
        revenueValidator = new Revenue("revenue", context.getString(R.string.revenue_error_message));

        // populate the form fields from the issue.
        view.setField("assignee", this.issue.getAssignee());
        view.setField("followers", this.issue.getFollowers());
        // The currency and revenue extras are skipped when there is no revenue impact, which only
        // the edit-mode constructor can leave.
        if (this.issue.getRevenueImpact() != null)
        {
            view.setField("currency", this.issue.getRevenueImpact().getCurrency());
            view.setField("revenue", this.issue.getRevenueImpact().getAmount());
        }
        view.setField("title", this.issue.getTitle());
        view.setField("description", this.issue.getDescription());
        view.setField("severity", this.issue.getSeverity());
        view.setField("status", this.issue.getStatus());
        view.setField("impacted elements", this.issue.getImpactedElementTotalCount());
        view.setField("issue_type", this.issue.getIssueTypesCount());

        // Only edit mode shows the status field and the save/cancel buttons.
        if (mode == 1)
        {
            view.showElement("element.button.savecancel");
            view.showElement("status");
            view.setTitle(R.string.edit_issue_title);
        }
        else
        {
            view.showElement("element.button.create");
            view.setTitle(R.string.create_an_issue);
        }
    }

    /**
     * In create mode the flag is passed to setCreateEnabled; in any other mode it is passed to
     * setSubmitEnabled.
     */
    private void setSubmitEnabled(boolean enabled)
    {
        if (mode == 0)
        {
            view.setCreateEnabled(enabled);
        }
        else
        {
            view.setSubmitEnabled(enabled);
        }
    }

    /**
     * checks the form state.. if valid it enables the submit button otherwise disables.
     */
    private void checkFormValid()
    {
        // The form counts as complete only with a non-empty title, an assignee, a severity and a
        // status. Length limits are checked separately by the validators.
        setSubmitEnabled(issue.getTitle() != null && !issue.getTitle().isEmpty() && issue.getAssignee() != null && issue.getSeverity() != null && issue.getStatus() != null);
    }

    private void logCancel()
    {
        if (mode == 0)
        {
            view.logAction("CreateIssueCancelled", "button_press", "ui_action", null, "CreateIssueForm", "IssueManager", "Create", "Cancel");
        }
        else
        {
            IssueBimPayloadv2 payload = new IssueBimPayloadv2(issue.getId());
            view.logAction("EditIssueCancelled", "button_press", "ui_action", payload, "UpdateIssueForm", "IssueManager", "Update", "Cancel");
        }
    }

    /**
     * Builds a fresh Issue from the form fields, without an id. submitEdit adds the id itself.
     * Links and inventory are copied only when non-empty, so empty lists stay unset.
     */
    private Issue buildIssue()
    {
        Issue createdIssue = new Issue();
        createdIssue.setAssignee(Utils.copyPersonInfo(issue.getAssignee()));
        createdIssue.setFollowers(Utils.copyPersonInfos(issue.getFollowers()));
        createdIssue.setSeverity(issue.getSeverity());
        createdIssue.setStatus(issue.getStatus());
        createdIssue.setTitle(issue.getTitle());
        createdIssue.setDescription(issue.getDescription());
        if (issue.getRevenueImpact() != null)
        {
            createdIssue.setRevenueImpact(issue.getRevenueImpact());
        }
        createdIssue.setImpactedElements(issue.getImpactedElements());
        if (issue.getLinks() != null && issue.getLinks().size() > 0)
        {
            createdIssue.setLinks(issue.getLinks());
        }
        if (issue.getInventory() != null && issue.getInventory().size() > 0)
        {
            createdIssue.setInventory(issue.getInventory());
        }
        createdIssue.setClassifications(issue.getClassifications());
        return createdIssue;
    }

    /**
     * All three checks always run, but only the first failing field is passed to focusField. For
     * example, a bad title and a bad description highlight only the title.
     */
    private boolean validateFields()
    {
        boolean fieldsAreValid = true;
        try
        {
            titleValidator.validate(issue.getTitle());
        }
        catch (ValidationException e)
        {
            fieldsAreValid = false;
            view.focusField("title");
        }
        try
        {
            descriptionValidator.validate(issue.getDescription());
        }
        catch (ValidationException e)
        {
            if (fieldsAreValid)
            {
                fieldsAreValid = false;
                view.focusField("description");
            }
        }

        // an amount of `-1` means the entered revenue failed validation
        if (issue.getRevenueImpact() != null && invalidAmount.equals(issue.getRevenueImpact().getAmount()))
        {
            if (fieldsAreValid)
            {
                fieldsAreValid = false;
                view.focusField("revenue");
            }
        }
        if (!fieldsAreValid)
        {
            // If fields are not valid, log a BIM event to indicate an attempt to create/edit an Issue
            // The attempt ended with invalid fields (block).
            if (mode == 0)
            {
                IssueBimPayload payload = new IssueBimPayload(IssueListFragment.contextName, "CreateIssue", null, null);
                view.logAction("CreateIssueValidationFailed", "state_change", "ui_action", payload);
            }
            else
            {
                IssueBimPayload payload = new IssueBimPayload(issue.getId(), "EditIssue", issue.getId(), issue);
                view.logAction("EditIssueValidationFailed", "state_change", "ui_action", payload);
            }
        }

        return fieldsAreValid;
    }

    /**
     * Shows the impacted elements info.
     */
    public final void showImpactedElementsInfo()
    {
        view.showSelectionRange(R.string.impacted_elements, R.string.impacted_elements_desc);
    }

    /**
     * this method will called by create issue fragment when assignee field is selected.
     */
    public final void onFieldChanged(String name, PersonInfo person)
    {
        if (name == "assignee")
        {
            issue.setAssignee(person);
        }
    }

    /**
     * this method will called by create issue fragment when severity field is selected.
     */
    public final void onFieldChanged(String name, Severity severity)
    {
        if (name == "severity")
        {
            issue.setSeverity(severity);
        }
    }

    /**
     * this method will called by create issue fragment when status field is selected.
     */
    public final void onFieldChanged(String name, Status status)
    {
        if (name == "status")
        {
            issue.setStatus(status);
        }
    }

    /**
     * this method will called by create issue fragment when title, description and revenue(amount, currency) fields have
     * been changed.
     */
    public final void onFieldChanged(String name, String value)
    {
        switch (name)
        {
            case "title":
                // Newlines become spaces, so "a\nb" is stored as "a b". The title is stored even
                // when it then fails validation.
                value = value.replaceAll("\n", " ");
                issue.setTitle(value);
                try
                {
                    titleValidator.validate(value);
                    view.clearError("title");
                    checkFormValid();
                }
                catch (ValidationException e)
                {
                    setSubmitEnabled(false);
                    view.showValidationError(e);
                }
                break;
            case "description":
                issue.setDescription(value);
                try
                {
                    descriptionValidator.validate(value);
                    view.clearError("description");
                    checkFormValid();
                }
                catch (ValidationException e)
                {
                    setSubmitEnabled(false);
                    view.showValidationError(e);
                }
                break;
            case "revenue":
                try
                {
                    DecimalFormat format = CommonUtils.createDecimalFormat();
                    // Grouping separators are removed before validation and parsing. With "," as
                    // the separator, "1,234" becomes "1234".
                    value = value.replace(String.valueOf(format.getDecimalFormatSymbols().getGroupingSeparator()), "");
                    revenueValidator.validate(value);
                    view.clearError("revenue");
                    // An edited revenue can arrive before any RevenueImpact exists, so one is
                    // created on demand.
                    if (this.issue.getRevenueImpact() == null)
                    {
                        this.issue.setRevenueImpact(new RevenueImpact());
                    }
                    if (value.isEmpty())
                    {
                        // an empty value clears the amount
                        this.issue.getRevenueImpact().setAmount(null);
                    }
                    else
                    {
                        // parse the validated amount back to a `Long` to store it in the Issue object
                        try
                        {
                            // longValue drops any fraction. With "." as the decimal separator,
                            // "12.75" is stored as 12.
                            long revenueAmount = format.parse(value).longValue();
                            this.issue.getRevenueImpact().setAmount(revenueAmount);
                        }
                        catch (ParseException e)
                        {
                            // Won't Catch
                        }
                    }
                    checkFormValid();
                }
                catch (ValidationException e)
                {
                    if (this.issue.getRevenueImpact() == null)
                    {
                        this.issue.setRevenueImpact(new RevenueImpact());
                    }
                    // The sentinel makes validateFields block submission until the revenue is
                    // corrected.
                    this.issue.getRevenueImpact().setAmount(invalidAmount);
                    setSubmitEnabled(false);
                    view.showValidationError(e);
                }
                break;
            case "currency":
                // Currency is stored without validation.
                if (this.issue.getRevenueImpact() == null)
                {
                    this.issue.setRevenueImpact(new RevenueImpact());
                }
                this.issue.getRevenueImpact().setCurrency(value);
                break;
        }
    }

    /**
     * this method will called by create issue fragment when followers field is changed.
     */
    public final void onFieldChanged(String name, ArrayList<PersonInfo> people)
    {
        if (name == "followers")
        {
            issue.setFollowers(people);
        }
    }

    /**
     * this method will called by create issue fragment when classifications fields are changed.
     */
    public final void setClassifications(ArrayList<SearchIssueTypeObject> classifications)
    {
        // A null list leaves the classifications unchanged, while an empty list clears them.
        if (classifications == null)
        {
            return;
        }

        ArrayList<Doc> category = new ArrayList<Doc>();

        for (SearchIssueTypeObject item : classifications)
        {
            category.add(item.getDoc());
        }
        issue.setClassifications(category);
        view.setField("issue_type", issue.getIssueTypesCount());
    }

    /**
     * this method will load the impacted elements from server if the issue has an id, otherwise it shows an empty
     * impacted elements list.
     */
    public final void loadImpactedElements()
    {
        // Without an id there is nothing to fetch, so an empty list is shown. Fields are set
        // enabled while the request runs and disabled on both success and failure.
        if (!TextUtils.isEmpty(issue.getId()))
        {
            view.setProgressVisible(true);
            CreateIssueInteractor interactor = new CreateIssueInteractor();
            interactor.getImpactedElements(this.issue.getId(), SearchImpactedElementObject.getPaginationParamsForElements(), new Callback()
            {
                @Override
                public void success(final Object object, final Response response)
                {
                    ImpactElementResponse impactElementResponse = (ImpactElementResponse) object;
                    view.openImpactedElementSearch(SearchImpactedElementObject.getSearchImpactedElementObjects(impactElementResponse.getItems(), true));
                    view.setProgressVisible(false);
                }

                @Override
                public void failure(RetrofitError error)
                {
                    view.setProgressVisible(false);
                }
            });
        }
        else
        {
            view.openImpactedElementSearch(SearchImpactedElementObject.getSearchImpactedElementObjects(null, false));
        }
    }

    public final void addImpactedElements(ArrayList<SearchImpactedElementObject> impactedElements)
    {
        // A null or empty selection changes nothing, including the counts.
        if (impactedElements != null && impactedElements.size() > 0)
        {
            ArrayList<Doc> elements;
            // New docs are appended to the issue's existing list.
            if (issue.getImpactedElements() != null)
            {
                elements = issue.getImpactedElements();
            }
            else
            {
                elements = new ArrayList<>();
            }
            int sites = 0;
            int shipments = 0;
            for (SearchImpactedElementObject impactedElement : impactedElements)
            {
                // Both ADD and NOOP docs are counted: enterprise and site docs as sites, shipment
                // docs as shipments. Counts cover only this call and overwrite earlier counts.
                if (impactedElement.getDoc().getAction().equalsIgnoreCase("ADD") || impactedElement.getDoc().getAction().equalsIgnoreCase("NOOP"))
                {
                    if (impactedElement.getDoc().getCategory().equalsIgnoreCase("enterprise") || impactedElement.getDoc().getCategory().equalsIgnoreCase("site"))
                    {
                        sites++;
                    }
                    else if (impactedElement.getDoc().getCategory().equalsIgnoreCase("shipment"))
                    {
                        shipments++;
                    }
                }
                // NOOP docs are counted but not added. For example, an ADD site, a NOOP shipment
                // and a REMOVE site give sites 1 and shipments 1, and only the ADD and REMOVE docs
                // are appended.
                if (!impactedElement.getDoc().getAction().equalsIgnoreCase("NOOP"))
                {
                    elements.add(impactedElement.getDoc());
                }
            }
            issue.setImpactedElements(elements);
            if (issue.getElementsCount() == null)
            {
                issue.setElementsCount(new ImpactElementCount(sites, shipments));
            }
            else
            {
                issue.getElementsCount().setSites(sites);
                issue.getElementsCount().setShipments(shipments);
            }
            view.setField("impacted elements", issue.getImpactedElementTotalCount());
        }
    }

    /**
     * This method will show the classifications selection page.
     */
    public final void showClassifications()
    {
        view.openIssueTypePicker(issue.getClassifications());
    }

    /**
     * This method will show the issue types info.
     */
    public final void showIssueTypesInfo()
    {
        view.showSelectedCount(R.string.issue_types, R.string.issue_type_desc);
    }

    /**
     * cancel issue creation and close the create issue page.
     */
    public final void cancelAndClose()
    {
        logCancel();
        view.finishActivity();
    }

    /**
     * log the cancel issue BIM event without closing the create/edit issue page
     */
    public final void cancel()
    {
        logCancel();
    }

    /**
     * this method will be called when create issue API success.
     */
    @Override
    public void success(final Object arg0, final Response arg1)
    {
        final Issue newIssue = (Issue) arg0;
        // Any exception from logging or posting the event is caught, so close below still
        // runs.
        try
        {
            // The form's issue is replaced by the server's copy, so getIssue returns the created
            // or updated issue from here on.
            issue = newIssue;

            // log bim event to indicate the success of an attempt to create/edit an issue
            if (mode == 0)
            {
                IssueBimPayloadv2 payload = new IssueBimPayloadv2(issue.getId());
                view.logAction("CreateIssueSucceeded", "state_change", "ui_action", payload, "CreateIssueForm", "IssueManager", "Create", "Success");
            }
            else
            {
                IssueBimPayloadv2 payload = new IssueBimPayloadv2(issue.getId());
                view.logAction("EditIssueSucceeded", "state_change", "ui_action", payload, "UpdateIssueForm", "IssueManager", "Update", "Success");
            }

            // Create event object for subscribers who want notification.
            IssueEvent event = new IssueEvent(newIssue, mode);

            EventBus.getDefault().post(event);
            view.setProgressVisible(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        view.close();
    }

    /**
     * this method will be called if create issue API got failure reponse.
     */
    @Override
    public void failure(RetrofitError arg0)
    {
        // log bim event to indicate the failure of an attempt to create/edit an issue
        if (mode == 0)
        {
            view.logAction("CreateIssueFailed", "state_change", "ui_action", null, "CreateIssueForm", "IssueManager", "Create", "Error");
        }
        else
        {
            IssueBimPayloadv2 payload = new IssueBimPayloadv2(issue.getId());
            view.logAction("EditIssueFailed", "state_change", "ui_action", payload, "UpdateIssueForm", "IssueManager", "Update", "Error");
        }
        view.setProgressVisible(false);
    }

    /**
     * this method will called by create issue fragment when submit button is clicked and the mode is set to "Create".
     */
    public final void submitCreate()
    {
        if (validateFields())
        {
            Issue createdIssue = buildIssue();
            // log bim event for the attempt to create an issue
            view.logAction("CreateIssueSubmitted", "button_press", "ui_action", null, "CreateIssueForm", "IssueManager", "Create", "Submit");

            // create the issue if validation is success.
            view.setProgressVisible(true);
            // This presenter is the callback, so success or failure handles the result.
            interactor.createIssue(createdIssue, this);
        }
    }

    /**
     * this method will called by create issue fragment when submit button is clicked and the mode is set to "Edit".
     */
    public final void submitEdit()
    {
        if (validateFields())
        {
            view.setProgressVisible(true);
            Issue editedIssue = buildIssue();
            // buildIssue does not copy the id, so the update would have none without this line.
            editedIssue.setId(issue.getId());

            IssueBimPayloadv2 payload = new IssueBimPayloadv2(issue.getId());
            view.logAction("EditIssueSubmitted", "button_press", "ui_action", payload, "UpdateIssueForm", "IssueManager", "Update", "Submit");
            interactor.updateIssue(editedIssue, this);
        }
    }

    public final Issue getIssue()
    {
        return issue;
    }
}
