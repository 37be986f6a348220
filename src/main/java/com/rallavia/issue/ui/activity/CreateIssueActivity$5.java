/*
 * Click handler for one row of the currency popup: it takes the row's label, upper-cases it, shows
 * it in the currency field, reports it to the presenter and dismisses the popup.
 */
package com.rallavia.issue.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.transport.R;

class CreateIssueActivity$5 implements View.OnClickListener
{
    private CreateIssueActivity activity;
    private PopupWindow window;

    CreateIssueActivity$5(CreateIssueActivity activity, PopupWindow window)
    {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v)
    {
        String currency = ((StyledTextView)v.findViewById(R.id.text)).getText().toString().toUpperCase();
        activity.currencyField.setText(currency);
        activity.presenter.onFieldChanged("currency", currency);
        window.dismiss();
    }
}
