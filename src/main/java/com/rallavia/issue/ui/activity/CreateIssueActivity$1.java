/*
 * Title watcher: on each edit it refreshes the title counter and reports the new text to the
 * presenter under the "title" key.
 */
package com.rallavia.issue.ui.activity;

class CreateIssueActivity$1 extends CreateIssueActivity$OnTextChangedListener
{
    private CreateIssueActivity activity;

    CreateIssueActivity$1(CreateIssueActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // At 102 characters the counter turns red.
        activity.showCharacterCount(s.length(), 100, 101, activity.titleCharacters, activity.redColor, activity.grayColor);
        activity.presenter.onFieldChanged("title", s.toString());
    }
}
