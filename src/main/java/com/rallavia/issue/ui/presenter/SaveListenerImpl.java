/*
 * Save listener run after impacted elements are posted; it reloads the issue so the tabs reflect
 * the new element counts.
 */
package com.rallavia.issue.ui.presenter;

class SaveListenerImpl implements ImpactedElementsTabPresenterImpl.SaveListener {
    private ImpactedElementsTabPresenterImpl presenter;

    SaveListenerImpl(ImpactedElementsTabPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSave(String issueKey) {
        presenter.loadIssue(issueKey);
    }
}
