package com.rallavia.site;

import android.text.TextUtils;

import com.rallavia.common.network.models.Address;

public class Utils {

    /**
     * Builds the street on the first line and locality, region and country on the second. Empty
     * fields are skipped, and a separator is only added after existing text. A null address throws
     * NullPointerException.
     */
    public static StringBuilder formatAddress(Address address) {
        StringBuilder sb = new StringBuilder();
        // street
        if (!TextUtils.isEmpty(address.streetAddress1)) {
            sb.append(address.streetAddress1);
        }
        if (!TextUtils.isEmpty(address.streetAddress2)) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(" ");
            }
            sb.append(address.streetAddress2);
        }
        // locality on a new line
        if (!TextUtils.isEmpty(sb)) {
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(address.addressLocality)) {
            sb.append(address.addressLocality);
        }
        // region and country
        if (!TextUtils.isEmpty(address.addressRegion)) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(", ");
            }
            sb.append(address.addressRegion);
        }
        if (!TextUtils.isEmpty(address.country)) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(", ");
            }
            sb.append(address.country);
        }
        return sb;
    }
}
