package com.rallavia.issue.network.model;

/**
 * BIM event payload for issue workflows
 */
public class IssueBimPayloadv2 {

    /**
     * Specifies the workflows
     */
    public interface Workflow {
        /**
         * These literals use underscores between words, so they differ from the older WorkflowType
         * values for the same flows.
         */
        String CREATE = "Create";
        String UPDATE = "Update";
        String CONVERT_ISSUE = "Convert_Issue";
        String ADD_IMPACTED_ELEMENTS = "Add_Impacted_Elements";
    }

    /**
     * Specifies the current state within a workflow
     */
    public interface WorkflowState {
        /**
         * A workflow moves through these states; Error and Cancel are alternatives to Success.
         */
        String START = "Start";
        String SUBMIT = "Submit";
        String SUCCESS = "Success";
        String ERROR = "Error";
        String CANCEL = "Cancel";
    }

    /**
     * Identifier for the issue object
     */
    public String id;

    /**
     * Instantiates object with required parameters
     * @param id
     */
    public IssueBimPayloadv2(String id) {
        // Stored as given, with no null check.
        this.id = id;
    }
}
