package com.rallavia.issue.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.rallavia.common.utils.CommonUtils;

/**
 * Revenue watcher: trims excess integer digits and reports the trimmed text to the presenter.
 */
class CreateIssueActivity$3 implements TextWatcher
{
    private CreateIssueActivity activity;

    CreateIssueActivity$3(CreateIssueActivity activity)
    {
        this.activity = activity;
    }

    // Keeps at most 16 digits before the decimal separator by deleting digits from the end of the integer part.
    private Editable limitDigits(Editable editable)
    {
        char separator = CommonUtils.createDecimalFormat().getDecimalFormatSymbols().getDecimalSeparator();
        int excess = 0;
        int end = editable.length();
        for (int i = 0; i < editable.length(); i++)
        {
            char c = editable.charAt(i);
            if (Character.isDigit(c)) {
                excess++;
            } else if (c == separator) {
                end = i;
                break;
            }
        }
        // For example, 18 digits before the separator gives excess 2, so the last two of those digits
        // are deleted. Sixteen digits fit in a long for the focus listener's parse.
        excess -= 16;
        if (excess > 0)
        {
            // Detached while deleting, since each delete would otherwise call back into this
            // watcher.
            activity.revenueField.removeTextChangedListener(this);
            for (int i = end - 1; i >= 0 && excess > 0; i--)
            {
                if (Character.isDigit(editable.charAt(i)))
                {
                    editable.delete(i, i + 1);
                    excess--;
                }
            }
            activity.revenueField.addTextChangedListener(this);
        }
        return editable;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        limitDigits(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Works on a copy because the text must not be changed from onTextChanged.
        // afterTextChanged trims the real field.
        s = limitDigits(new Editable.Factory().newEditable(s));
        activity.presenter.onFieldChanged("revenue", s.toString());
    }
}
