package com.rallavia.searchlib.network.model;

/**
 * Event triggered when user is selected from the Search window
 */
public class UserSelectedEvent {
    private SearchUserObject mUser;

    /**
     * Carries the one user picked when the search is single-select.
     */
    public UserSelectedEvent(SearchUserObject user) {
        this.mUser = user;
    }

    public SearchUserObject getUser() {
        return mUser;
    }
}
