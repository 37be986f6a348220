/*
 * Lets callers read a model's contacts and address without knowing its class.
 */
package com.rallavia.site.interfaces;

import com.rallavia.common.network.models.Address;
import com.rallavia.site.network.model.Contact;

public interface Contactable {

    Contact[] getContacts();

    Address getAddress();

}
