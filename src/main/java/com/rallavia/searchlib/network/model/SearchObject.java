/*
 * Base search result: a selected flag plus the Doc it describes. equals and hashCode are keyed on
 * the Doc's bid, ignoring case, so sets and list lookups treat results with the same bid as one
 * item. Subclasses read the protected doc field directly, and SearchIssueTypeObject overrides both
 * methods to key on type instead.
 */
package com.rallavia.searchlib.network.model;

import java.util.Locale;

public abstract class SearchObject {
    private boolean selected;
    /**
     * Protected so subclasses can compare on it directly without going through getDoc.
     */
    protected Doc doc;

    public SearchObject(boolean selected, Doc doc) {
        this.selected = selected;
        this.doc = doc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Doc getDoc() {
        return doc;
    }

    public void setDoc(Doc doc) {
        this.doc = doc;
    }

    /**
     * Two results are equal when both have a non-null Doc and bid and the bids match ignoring
     * case, such as "ab12" and "AB12". A null Doc or null bid on either side makes them unequal
     * unless both references are the same object.
     */
    @Override
    public boolean equals(final Object obj) {

        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (obj instanceof SearchObject) {
            final SearchObject other = (SearchObject) obj;
            if (
                    this.doc != null && this.doc.getBid() != null &&
                    other.getDoc() != null && other.getDoc().getBid() != null &&
                    this.doc.getBid().equalsIgnoreCase(other.getDoc().getBid())) {
                return true;
            }
        }
        return false;
    }

    //hashcode
    @Override
    public int hashCode() {
        // Hash is 21 + the hash of the lower-cased bid, so results that are equal hash alike. A
        // null doc or bid adds 0.
        final int prime = 21;
        int hash = prime;
        hash += this.doc != null && this.doc.getBid() != null ? this.doc.getBid().toLowerCase(Locale.ROOT).hashCode() : 0;
        return hash;
    }
}
