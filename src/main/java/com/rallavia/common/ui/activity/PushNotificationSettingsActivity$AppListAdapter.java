/*
 * Backs the push settings list with one row per app name, each with a radio button, where only the
 * row at selectedIndex is checked. The activity and its callbacks change the checked row through
 * setSelectedIndex.
 */
package com.rallavia.common.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.transport.R;

import java.util.ArrayList;

class PushNotificationSettingsActivity$AppListAdapter extends BaseAdapter {
    private ArrayList<String> appNames;
    private int selectedIndex;
    private PushNotificationSettingsActivity activity;

    public PushNotificationSettingsActivity$AppListAdapter(PushNotificationSettingsActivity activity, ArrayList<String> arrayList, String data, int index) {
        appNames = null;
        selectedIndex = 0;
        this.activity = activity;
        appNames = arrayList;
        selectedIndex = index;
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        // Redraws the visible rows so the previously checked radio button clears.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return appNames.size();
    }

    @Override
    public Object getItem(int i) {
        return appNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return ((long) i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PushNotificationSettingsActivity$ViewHolder holder;
        // A new row is inflated, and its child views are cached in a holder stored as the view
        // tag. A recycled row reuses that holder without lookups.
        if (convertView == null) {
            convertView = ((LayoutInflater) activity.getContext().
                    getSystemService("layout_inflater")).inflate(R.layout.notification_radio,
                            null);
            holder = new PushNotificationSettingsActivity$ViewHolder();
            holder.title = (StyledTextView) convertView.findViewById(R.id.item_title);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_btn);
            convertView.setTag(holder);
        } else {
            holder = (PushNotificationSettingsActivity$ViewHolder) convertView.getTag();
        }

        // Both states are set explicitly because a recycled row may still show another position's
        // check. An index of -1 leaves every row unchecked.
        if (position == selectedIndex) {
            holder.radioButton.setSelected(true);
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setSelected(false);
            holder.radioButton.setChecked(false);
        }
        holder.title.setText(appNames.get(position));

        return convertView;
    }
}
