package com.rallavia.common.interfaces;

import android.content.Context;
import android.view.View;

import com.rallavia.common.utils.IntentUtils;

/**
 * Opens the dialer with the given number when the view is clicked.
 */
public class OnPhoneClickListener implements View.OnClickListener {
    private final Context context;
    private final String phone;

    public OnPhoneClickListener(Context context, String phone) {
        this.context = context;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        IntentUtils.dialPhone(context, phone);
    }
}
