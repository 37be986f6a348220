package com.rallavia.searchlib.network.model;

/**
 * User search result. Equality comes from SearchObject (doc bid).
 */
public class SearchUserObject extends SearchObject {

    private Display display;

    public SearchUserObject(boolean selected, Display display, Doc doc) {
        super(selected, doc);
        this.display = display;
    }

    public Display getDisplay() {
        return display;
    }
}
