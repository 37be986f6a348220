/*
 * Holds the subject, body, recipient list and a map of named views for an email share; the
 * constructor stores each argument as given, and the getters return those same references.
 */
package com.rallavia.common.models;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class EmailShareModel {

    private String mSubject;
    private String mBody;
    private ArrayList<String> mReceipiants;
    /**
     * LinkedHashMap keeps the views in the order they were inserted.
     */
    private LinkedHashMap<String, View> mViews;

    public EmailShareModel(LinkedHashMap<String, View> views, ArrayList<String> receipiants, String subject, String body) {
        mViews = views;
        mReceipiants = receipiants;
        mSubject = subject;
        mBody = body;
    }

    public String getBody() {
        return mBody;
    }

    public ArrayList<String> getReceipiants() {
        return mReceipiants;
    }

    public String getSubject() {
        return mSubject;
    }

    public LinkedHashMap<String, View> getViews() {
        return mViews;
    }
}
