/*
 * Fills a card's list container with an address row and then, for each non-null contact, a name
 * row, a phone row and an email row. Subclasses call bind with the item, the card view and an
 * inflater. bind finds the container with id android.R.id.list inside that view and appends
 * inflated rows to it. Nothing in bind removes children the container already holds. The Context
 * given at construction backs the click listeners and the "na" text.
 */
package com.rallavia.site.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavia.common.interfaces.OnPhoneClickListener;
import com.rallavia.common.network.models.Address;
import com.rallavia.common.network.models.User;
import com.rallavia.common.ui.holder.ViewHolder;
import com.rallavia.site.Utils;
import com.rallavia.site.interfaces.Contactable;
import com.rallavia.site.listener.OnAddressClickListener;
import com.rallavia.site.network.model.Contact;
import com.rallavia.transport.R;
import com.google.common.base.Strings;

/**
 * M supplies getAddress and getContacts; getView is left to subclasses, which return rootView.
 */
public abstract class ContactDetailCardViewHolder<M extends Contactable>
        implements ViewHolder<M> {
    /**
     * Set at the start of every bind, so it is null until the first bind.
     */
    protected View rootView;
    private M item;
    private LinearLayout contactsContainer;
    private Context context;

    public ContactDetailCardViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(M responseObject, View view, LayoutInflater inflater) {
        rootView = view;
        contactsContainer = rootView.findViewById(android.R.id.list);
        item = responseObject;
        // Display the correct address
        final Address address = item.getAddress();
        if (address != null) {
            // The address row appears only when the formatted text is non-empty, so a null address
            // and an address that formats to nothing both skip the row.
            final StringBuilder formattedAddress = Utils.formatAddress(address);
            if (!TextUtils.isEmpty(formattedAddress)) {
                final View itemView = inflater.inflate(R.layout.item_address_details, contactsContainer, false);
                final TextView textView = itemView.findViewById(R.id.label_address);
                textView.setText(formattedAddress);
                contactsContainer.addView(itemView);
                // The listener gets the text as displayed, which is the same formatted address.
                itemView.setOnClickListener(new OnAddressClickListener(context, textView.getText().toString()));
            }
        }
        // Display each of the contacts
        final Contact[] contacts = item.getContacts();
        if (contacts != null) {
            for (final Contact contact : contacts) {
                if (null == contact) {
                    continue;
                }
                final User person = contact.person;
                if (null != person) {
                    // A name row needs at least one non-empty name. For example, a first name of
                    // "" with a null last name skips the name row, but that contact still gets
                    // phone and email rows below.
                    final boolean showName = !TextUtils.isEmpty(person.firstName) || !TextUtils.isEmpty(person.lastName);
                    if (showName) {
                        final View contactView = inflater.inflate(R.layout.item_person_details, contactsContainer, false);
                        TextView textView = contactView.findViewById(R.id.label_contact_name);
                        // Display the correct name
                        if (null != person.firstName && null != person.lastName) {
                            textView.setText(person.firstName + " " + person.lastName);
                        } else if (null != person.firstName) {
                            textView.setText(person.firstName);
                        } else if (null != person.lastName) {
                            textView.setText(person.lastName);
                        } else {
                            return;
                        }
                        // display the contact's title
                        textView = contactView.findViewById(R.id.label_contact_type);
                        // GONE removes the title view from the layout, so a contact without a
                        // title leaves no blank line.
                        if (null != contact.title) {
                            textView.setText(contact.title);
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                        contactsContainer.addView(contactView);
                    }
                }
                // Display the phone number
                final View phoneView = inflater.inflate(R.layout.item_phone_details, contactsContainer, false);
                final TextView phoneView_value = phoneView.findViewById(R.id.label_phone_value);
                // The same "na" text stands in for a missing phone and a missing email.
                final String naString = context.getString(R.string.na);
                // Only a non-empty number gets a click listener, so tapping an "na" phone row does
                // nothing.
                if (Strings.isNullOrEmpty(contact.phone)) {
                    phoneView_value.setText(naString);
                } else {
                    phoneView_value.setText(contact.phone);
                    phoneView.setOnClickListener(new OnPhoneClickListener(context, contact.phone));
                }
                contactsContainer.addView(phoneView);
                // Display the email address
                final View emailView = inflater.inflate(R.layout.item_email_details, contactsContainer, false);
                final TextView emailViewValue = emailView.findViewById(R.id.label_email_value);
                // The email row gets no click listener in either branch.
                if (Strings.isNullOrEmpty(contact.email)) {
                    emailViewValue.setText(naString);
                } else {
                    emailViewValue.setText(contact.email);
                }
                contactsContainer.addView(emailView);
            }
        }
    }
}
