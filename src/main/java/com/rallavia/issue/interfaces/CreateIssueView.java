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
     * Both show a dialog with the title and message resources and a single OK button.
     */
    void showSelectionRange(int titleResId, int messageResId);

    void showSelectedCount(int titleResId, int messageResId);

    void openImpactedElementSearch(ArrayList<SearchImpactedElementObject> impactedElements);

    /**
     * Takes the exception thrown by Validator rather than a message string, so the view can use
     * its details.
     */
    void showValidationError(Validator.ValidationException exception);

    void focusField(String field);

    void showElement(String element);

    void openIssueTypePicker(ArrayList<Doc> docs);

    void clearError(String field);

    void close();

    void setCreateEnabled(boolean isEnabled);

    void setProgressVisible(boolean isVisible);

    void setSubmitEnabled(boolean isEnabled);

    <T> void setField(String key, T value);

    /**
     * Takes a resource id, not a literal string.
     */
    void setTitle(int titleRes);
}
