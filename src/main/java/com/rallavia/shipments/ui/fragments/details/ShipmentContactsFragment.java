/*
 * Shows a shipment's contacts as rows with organization, person name, phone and e-mail. Tapping
 * the phone starts a dial and tapping the e-mail starts a message. The factory stores the contacts
 * and shipment in fields, onCreateView inflates the list layout, and onActivityCreated attaches
 * the adapter; the screen is logged for analytics on every resume. A nested ArrayAdapter builds
 * the rows and reuses inflated rows through a view holder kept in each row's tag.
 */
package com.rallavia.shipments.ui.fragments.details;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.utils.IntentUtils;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment provides shipment's contacts
 */
public class ShipmentContactsFragment extends ListFragment {

    /**
     * One shared zero-length array is used whenever there are no contacts, so the adapter is never
     * given null.
     */
    private static final ShipmentPosterResponse.Contact[] EMPTY_CONTACTS = new ShipmentPosterResponse.Contact[0];

    private ShipmentPosterResponse.Contact[] contacts;

    private Shipment shipment;

    /**
     * Android needs a public no-argument constructor to recreate the fragment; callers use
     * newInstance instead.
     */
    public ShipmentContactsFragment() {
    }

    public static Fragment newInstance(Shipment shipment, ShipmentPosterResponse response) {
        ShipmentContactsFragment f = new ShipmentContactsFragment();
        // A null response and a null contacts array both give the empty list.
        f.contacts = response == null || response.contacts == null ? EMPTY_CONTACTS : response.contacts;
        f.shipment = shipment;
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here because the list view comes from onCreateView and exists only by this point.
        // Fields set by the factory are absent when the system recreates the fragment.
        if (contacts == null) {
            contacts = EMPTY_CONTACTS;
        }
        ShipmentContactsAdapter dataAdapter = new ShipmentContactsAdapter(getActivity(), R.layout.row_shipment_contact, contacts);
        setListAdapter(dataAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first showing, so the screen is logged each time it
        // returns to the front.
        AnalyticsManager.getInstance().logScreen("ShipmentContacts", shipment);
    }

    private static class ShipmentContactsAdapter extends ArrayAdapter<ShipmentPosterResponse.Contact> {

        static class ViewHolder {
            TextView organizationView;
            TextView phoneView;
            TextView mailView;
            TextView personNameView;

            /**
             * The listeners read the text shown at click time, so after a row is recycled they act
             * on the contact it now displays.
             */
            View.OnClickListener phoneClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CharSequence phone = phoneView.getText();
                    IntentUtils.dialPhone(v.getContext(), phone);
                }
            };

            View.OnClickListener mailClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CharSequence mail = mailView.getText();
                    IntentUtils.sendEmail(v.getContext(), mail);
                }
            };
        }

        /**
         * Used to reach the layout inflater for new rows.
         */
        private Context context;

        ShipmentContactsAdapter(Context context, int resource, ShipmentPosterResponse.Contact[] objects) {
            super(context, resource, objects);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only fresh rows are inflated and given a holder; recycled rows keep theirs in the
            // tag and are rebound below.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.row_shipment_contact, parent, false);
                assert convertView != null;

                ViewHolder holder = new ViewHolder();
                holder.organizationView = (TextView) convertView.findViewById(R.id.tv_organization_name);
                convertView.findViewById(R.id.iv_avatar);
                holder.organizationView = (TextView) convertView.findViewById(R.id.tv_organization_name);
                holder.personNameView = (TextView) convertView.findViewById(R.id.tv_person_name);
                holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone_num);
                holder.phoneView.setOnClickListener(holder.phoneClickListener);
                holder.mailView = (TextView) convertView.findViewById(R.id.tv_mail);
                holder.mailView.setOnClickListener(holder.mailClickListener);

                convertView.setTag(holder);
            }

            ShipmentPosterResponse.Contact contact = getItem(position);
            ViewHolder holder = (ViewHolder) convertView.getTag();

            bindText(holder.organizationView, contact.organizationName);

            // Empty parts are skipped, so a first name alone gives no trailing space, and two
            // empty parts give an empty string, which hides the view.
            String fullName = joinNonEmpty(contact.firstName, contact.lastName);
            bindText(holder.personNameView, fullName);

            bindText(holder.phoneView, contact.phone);

            String mail = contact.email;
            bindText(holder.mailView, mail);

            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // rows are not selectable
            return false;
        }

        private static String joinNonEmpty(String... strs) {
            List<String> nonEmpty = new ArrayList<>();
            for (String str : strs) {
                if (!TextUtils.isEmpty(str)) {
                    nonEmpty.add(str);
                }
            }
            return TextUtils.join(" ", nonEmpty);
        }

        private static void bindText(TextView toBind, String r) {
            // INVISIBLE keeps the view's space, so rows keep the same layout whichever fields are
            // empty; setting the text anyway clears what a recycled row showed before.
            toBind.setVisibility(TextUtils.isEmpty(r) ? View.INVISIBLE : View.VISIBLE);
            toBind.setText(r);
        }
    }
}
