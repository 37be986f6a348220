package com.rallavia.searchlib.network.model;

import java.util.ArrayList;

/**
 * Event triggered when users are selected from the Search window
 */
public class UsersSelectedEvent {
    private ArrayList<SearchUserObject> mUsers;

    public UsersSelectedEvent(ArrayList<SearchUserObject> users) {
        // The list is stored as given, so later changes to it show through getUsers().
        this.mUsers = users;
    }

    public ArrayList<SearchUserObject> getUsers() {
        return mUsers;
    }
}
