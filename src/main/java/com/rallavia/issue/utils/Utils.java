/*
 * Static helpers for issue screens. One builds the share-email model from a short URL and an
 * issue, reading the user name from the application preferences. The others convert between
 * search-result user objects and PersonInfo, singly and as lists, and copy PersonInfo values.
 */
package com.rallavia.issue.utils;

import android.text.TextUtils;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.models.EmailShareModel;
import com.rallavia.common.network.models.PersonInfo;
import com.rallavia.common.preferences.BasePreferences;
import com.rallavia.common.utils.StringUtils;
import com.rallavia.common.utils.UiUtils;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.searchlib.network.model.Display;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.SearchUserObject;
import com.rallavia.searchlib.network.model.TextObj;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.ListIterator;

public class Utils {
    public static EmailShareModel buildIssueEmailShare(String shortUrl, Issue issue) {
        BasePreferences preferences = BaseApplication.getPreferences();
        // The subject format receives the user name, handle and title in that order, so the
        // resource's placeholders must follow that order.
        String subject = String.format(UiUtils.getString(R.string.issue_subject),
                preferences.getUserName(), issue.getHandle(), issue.getTitle());

        // A null or empty description becomes an empty string before formatting.
        String description = TextUtils.isEmpty(issue.getDescription())? "":issue.getDescription();
        // The short URL is passed twice, filling the fourth and fifth format arguments after
        // handle, title and description.
        String body = String.format(BaseApplication.getInstance().getBaseContext().getString(R.string.issue_email_share_body), issue.getHandle(), issue.getTitle(), description, shortUrl, shortUrl);

        return new  EmailShareModel(null, null, subject, body);
    }

    /**
     * Strips HTML from the email, first name and last name of the search display text, and takes
     * the user bid from the doc. Display, text and doc must be non-null.
     */
    public static PersonInfo toPersonInfo(SearchUserObject userObject) {
        PersonInfo personInfo = new PersonInfo();
        TextObj textObj = userObject.getDisplay().getTextObj();
        personInfo.setEmail(StringUtils.stripHtml(textObj.getEmail()));
        personInfo.setFirstName(StringUtils.stripHtml(textObj.getFirstName()));
        personInfo.setLastName(StringUtils.stripHtml(textObj.getLastName()));
        personInfo.setUserBid(userObject.getDoc().getBid());
        return personInfo;
    }

    public static SearchUserObject toSearchUserObject(PersonInfo personInfo) {
        // The reverse conversion sets the selection flag to false and copies the names and email
        // as they are.
        return new SearchUserObject(false, new Display(new TextObj(personInfo.getFirstName(), personInfo.getLastName(), personInfo.getEmail())), new Doc(personInfo.getUserBid()));
    }

    /**
     * Keeps the input order. A null list throws when its size is read.
     */
    public static ArrayList<SearchUserObject> toSearchUserObjects(ArrayList<PersonInfo> personInfos) {
        ArrayList<SearchUserObject> searchUserObjects = new ArrayList<>(personInfos.size());
        for (PersonInfo personInfo : personInfos) {
            searchUserObjects.add(toSearchUserObject(personInfo));
        }
        return searchUserObjects;
    }

    /**
     * The copy holds only the user bid; names and email are not carried over. A null input returns
     * null.
     */
    public static PersonInfo copyPersonInfo(PersonInfo personInfo) {
        PersonInfo personInfoCopy = null;
        if (personInfo != null) {
            personInfoCopy = new PersonInfo();
            personInfoCopy.setUserBid(personInfo.getUserBid());
        }
        return personInfoCopy;
    }

    public static ArrayList<PersonInfo> toPersonInfos(ArrayList<SearchUserObject> searchUserObjects) {
        ArrayList<PersonInfo> personInfos = new ArrayList<>(searchUserObjects.size());
        for (SearchUserObject searchUserObject : searchUserObjects) {
            personInfos.add(toPersonInfo(searchUserObject));
        }
        return personInfos;
    }

    /**
     * A null list returns null, and an empty list gives a new empty list. Null elements stay null
     * in the copy, because copyPersonInfo returns null for them.
     */
    public static ArrayList<PersonInfo> copyPersonInfos(ArrayList<PersonInfo> personInfos) {
        ArrayList<PersonInfo> personInfosCopy = null;
        if (personInfos != null) {
            ListIterator<PersonInfo> iterator = personInfos.listIterator();
            personInfosCopy = new ArrayList<>();
            while (iterator.hasNext()) {
                personInfosCopy.add(copyPersonInfo(iterator.next()));
            }
        }
        return personInfosCopy;
    }
}
