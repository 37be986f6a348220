package com.rallavia.common.ui.custom;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog of the app's screens; callers set it indeterminate and not cancelable.
 */
public class StyledProgressDialog extends ProgressDialog {

    public StyledProgressDialog(Context context) {
        super(context);
    }
}
