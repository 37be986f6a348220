/*
 * Caches one list row's radio button and title so recycled rows skip lookups.
 */
package com.rallavia.common.ui.activity;

import android.widget.RadioButton;

import com.rallavia.common.ui.custom.StyledTextView;

class PushNotificationSettingsActivity$ViewHolder {
    public RadioButton radioButton;
    public StyledTextView title;
}
