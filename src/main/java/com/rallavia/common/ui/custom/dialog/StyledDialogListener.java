/*
 * Callbacks a dialog uses to report which of its two buttons was pressed, passing itself.
 */
package com.rallavia.common.ui.custom.dialog;

import android.app.DialogFragment;

public interface StyledDialogListener {

    void onDialogActionClick(DialogFragment dialog);

    void onDialogCancelClick(DialogFragment dialog);

}
