/*
 * Description watcher: on each edit it refreshes the description counter and reports the new text
 * to the presenter under the "description" key.
 */
package com.rallavia.issue.ui.activity;

class CreateIssueActivity$2 extends CreateIssueActivity$OnTextChangedListener
{
    private CreateIssueActivity activity;

    CreateIssueActivity$2(CreateIssueActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // At 2502 characters the counter turns red.
        activity.showCharacterCount(s.length(), 2500, 2501, activity.descriptionCharacters, activity.redColor, activity.grayColor);
        activity.presenter.onFieldChanged("description", s.toString());
    }
}
