/*
 * Reformats the revenue field when it gains or loses focus. Grouping separators are stripped and
 * the text is parsed to a whole number. It then shows as plain digits while focused and through
 * the shared decimal format otherwise. Non-numeric or unparsable text is left as typed.
 */
package com.rallavia.issue.ui.activity;

import android.text.TextWatcher;
import android.view.View;

import com.rallavia.common.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.ParseException;

class CreateIssueActivity$4 implements View.OnFocusChangeListener
{
    private CreateIssueActivity activity;
    private TextWatcher watcher;

    CreateIssueActivity$4(CreateIssueActivity activity, TextWatcher watcher)
    {
        this.activity = activity;
        this.watcher = watcher;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        DecimalFormat decimalFormat = CommonUtils.createDecimalFormat();

        String revenue = activity.revenueField.getText().toString().replace(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");
        boolean isNumeric = CommonUtils.isNumeric(revenue);
        try
        {
            if(isNumeric)
            {
                // longValue drops any fraction, so a parsed 12.75 becomes 12.
                long amount = decimalFormat.parse(revenue).longValue();
                // The revenue watcher is detached while the text is replaced, so the reformatted
                // text is neither trimmed nor reported to the presenter.
                activity.revenueField.removeTextChangedListener(watcher);
                if (hasFocus) {
                    activity.revenueField.setText(Long.toString(amount));
                } else {
                    activity.revenueField.setText(decimalFormat.format(amount));
                }
                activity.revenueField.addTextChangedListener(watcher);
            }
        }
        catch(ParseException e)
        {
            // Do nothing
        }
    }
}
