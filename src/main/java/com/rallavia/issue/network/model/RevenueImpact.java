/*
 * Holds a revenue-impact amount and its currency code, and can be passed between Android
 * components as a Parcelable.
 */
package com.rallavia.issue.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POJO for Revenue Impact
 */
public class RevenueImpact implements Parcelable {
    /**
     * Currency lists the supported codes, but the currency field is a plain String, so setCurrency
     * accepts any text; store values through name(), as the constructor does.
     */
    public enum Currency {
        AUD,
        BRL,
        CAD,
        CHF,
        CNY,
        EUR,
        GBP,
        JPY,
        MXN,
        MYR,
        NZD,
        SGD,
        USD
    }

    private Long amount;

    private String currency;

    /**
     * A new instance defaults to "USD" and has a null amount.
     */
    public RevenueImpact() {
        this.currency = Currency.USD.name();
    }

    protected RevenueImpact(Parcel in) {
        // readValue and writeValue are used for the amount so that a null Long survives the round
        // trip; both methods must keep the same field order.
        amount = (Long) in.readValue(Long.class.getClassLoader());
        currency = in.readString();
    }

    public static final Creator<RevenueImpact> CREATOR = new Creator<RevenueImpact>() {
        @Override
        public RevenueImpact createFromParcel(Parcel in) {
            return new RevenueImpact(in);
        }

        @Override
        public RevenueImpact[] newArray(int size) {
            return new RevenueImpact[size];
        }
    };

    public Long getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(amount);
        dest.writeString(currency);
    }
}
