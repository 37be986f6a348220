package com.rallavia.issue.interfaces;

import com.rallavia.common.interfaces.BaseView;
import com.rallavia.issue.utils.Validator;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;

import java.util.ArrayList;

/**
 * This view serves for creating or update the issue
 */
public interface CreateIssueView extends BaseView {

    /**
     * Takes the selection position and the total count; the view decides how to display the pair.
     */
    void showSelectionRange(int selection, int count);

    void showSelectedCount(int selected, int count);

    void showImpactedElements(ArrayList<SearchImpactedElementObject> impactedElements);

    /**
     * Takes the exception thrown by Validator rather than a message string, so the view can use
     * its details.
     */
    void showValidationError(Validator.ValidationException exception);

    void showIssueId(String issueId);

    void showDescription(String description);

    void showDocuments(ArrayList<Doc> docs);

    void showError(String message);

    void showProgress();

    /**
     * Unlike showProgress, this can also hide the indicator.
     */
    void setProgressVisible(boolean isVisible);

    void setFieldsEnabled(boolean isEnabled);

    void setSubmitEnabled(boolean isEnabled);

    <T> void putExtra(String key, T object);

    /**
     * Takes a resource id, not a literal string.
     */
    void setTitle(int titleRes);
}
