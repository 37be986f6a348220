/*
 * Inflates the settings layout, makes the fragment itself the click listener of its
 * push-notifications button, and starts the push notification settings activity when that button
 * is clicked. It reports "Settings" as its screen name.
 */
package com.rallavia.transport.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.ui.activity.PushNotificationSettingsActivity;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.transport.R;

/**
 * Settings page of the drawer; its button opens the push notification settings.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        view.findViewById(R.id.button_push_notifications).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the push-notifications button is registered here, and the id check keeps any other
        // view routed to this listener from opening the settings.
        if (view.getId() == R.id.button_push_notifications) {
            startActivity(new Intent(getActivity(), PushNotificationSettingsActivity.class));
        }
    }

    @Override
    protected String getScreenName() {
        return "Settings";
    }
}
