/*
 * Holds a payload id together with groups of string constants naming a screen, a feature,
 * workflows, actions and workflow states for the impacted-elements flow. The nested interfaces
 * only supply constants and are never implemented here.
 */
package com.rallavia.searchlib.network.model;

public class ImpactedElementsPayload {

    public interface Screen {
        String IMPACTED_ELEMENTS_FORM = "ImpactedElementsForm";
    }

    public interface Feature {
        String ISSUE_MANAGER = "IssueManager";
    }

    public interface Workflow {
        String UPDATE = "Update";
        String CREATE = "Create";
        String CONVERT_ISSUE = "Convert_Issue";
        String ADD_IMPACTED_ELEMENTS = "Add_Impacted_Elements";
    }

    public interface Action {
        /**
         * The four action names mirror the workflow states: submitted to Submit, success to
         * Success, failed to Error and cancelled to Cancel.
         */
        String ADD_IMPACTED_ELEMENTS_SUBMITTED = "addImpactedElementsSubmitted";
        String ADD_IMPACTED_ELEMENTS_SUCCESS = "addImpactedElementsSuccess";
        String ADD_IMPACTED_ELEMENTS_FAILED = "addImpactedElementsFailed";
        String ADD_IMPACTED_ELEMENTS_CANCELLED = "addImpactedElementsCancelled";
    }

    public interface WorkflowState {
        String START = "Start";
        String SUBMIT = "Submit";
        String SUCCESS = "Success";
        String ERROR = "Error";
        String CANCEL = "Cancel";
    }

    /**
     * Public and mutable; it is set by the constructor and has no getter.
     */
    public String id;

    public ImpactedElementsPayload(String id) {
        this.id = id;
    }
}
