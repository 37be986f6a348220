/*
 * Text watcher base whose before and after callbacks do nothing, so subclasses implement only
 * onTextChanged; the activity argument is ignored.
 */
package com.rallavia.issue.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

abstract class CreateIssueActivity$OnTextChangedListener implements TextWatcher
{
    CreateIssueActivity$OnTextChangedListener(CreateIssueActivity activity) {}

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
}
