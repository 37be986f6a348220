/*
 * Defines the string codes for issue workflows and their actions, and a holder that carries one
 * event: a workflow, an action, the issue id and an arbitrary extra object. The two nested
 * interfaces only hold constants; callers pick one value from each and pass them to the
 * constructor. The constructor is the only place the fields are set, since the class has no
 * setters or getters.
 */
package com.rallavia.issue.network.model;

/**
 * BIM event payload for issue workflows
 */
public class IssueBimPayload {
    /**
     * Specifies the workflows
     */
    public interface WorkflowType {
        /**
         * Only two workflow codes exist here, while Action below also holds convert and
         * impacted-element actions that no WorkflowType names.
         */
        String CREATE_ISSUE = "CreateIssue";
        String EDIT_ISSUE = "EditIssue";
    }

    /**
     * Actions within a workflow
     */
    public interface Action {
        String CREATED_ISSUE_CLICKED = "CreateIssueClicked";
        String CREATED_ISSUE_SUCCEEDED = "CreateIssueSucceeded";
        String CREATED_ISSUE_SUBMITTED = "CreateIssueSubmitted";
        String CREATED_ISSUE_EXIT = "CreateIssueExit";
        String CREATED_ISSUE_CANCELLED = "CreateIssueCancelled";
        String CREATED_ISSUE_FAILED = "CreateIssueFailed";
        String CREATED_ISSUE_VALIDATION_FAILED = "CreateIssueValidationFailed";

        String EDIT_ISSUE_CLICKED = "EditIssueClicked";
        String EDIT_ISSUE_SUCCEEDED = "EditIssueSucceeded";
        String EDIT_ISSUE_SUBMITTED = "EditIssueSubmitted";
        String EDIT_ISSUE_EXIT = "EditIssueExit";
        String EDIT_ISSUE_CANCELLED = "EditIssueCancelled";
        String EDIT_ISSUE_FAILED = "EditIssueFailed";
        String EDIT_ISSUE_VALIDATION_FAILED = "EditIssueValidationFailed";

        String CONVERT_ISSUE_CLICKED = "ConvertIssueClicked";
        String CONVERT_ISSUE_SUCCEEDED = "ConvertIssueSucceeded";
        String CONVERT_ISSUE_SUBMITTED = "ConvertIssueSubmitted";
        String CONVERT_ISSUE_FAILED = "ConvertIssueFailed";
        String CONVERT_ISSUE_CANCELLED = "ConvertIssueCancelled";

        /**
         * Its value starts with a lowercase letter, unlike every other constant here, so copy it
         * exactly rather than by pattern.
         */
        String ADD_IMPACTED_ELEMENTS_CLICKED = "addImpactedElementsClicked";
    }

    /**
     * The workflow, aka {@link WorkflowType}
     */
    private String workflowId;

    /**
     * An action aka {@link Action}
     */
    private String workflowType;

    /**
     * Id of the current Issue
     */
    private String issueId;

    /**
     * Extra data to be sent in the workflow
     */
    private Object payload;

    /**
     * Arguments are stored as given with no null checks, and params lands in the payload field, so
     * any object, including null, may be attached.
     */
    public IssueBimPayload (String workflowId, String workflowType, String issueId, Object params) {
        this.workflowId = workflowId;
        this.workflowType = workflowType;
        this.issueId = issueId;
        this.payload = params;
    }
}
