/*
 * Pairs an amount with a currency, both strings; isValid is true only when both are non-empty.
 */
package com.rallavia.shipments.network.model;

import android.text.TextUtils;

import java.io.Serializable;

public class DeclaredValue implements Serializable
{
    public String amount;
    public String currency;

    public boolean isValid()
    {
        return !TextUtils.isEmpty( amount ) && !TextUtils.isEmpty( currency );
    }
}
