/*
 * Issue-type search result whose equality and hash depend on the document type, compared
 * case-insensitively, rather than on the bid that SearchObject uses. Collections of these
 * therefore collapse results that share a type. Its display holder carries an IssueTypeTextObj.
 */
package com.rallavia.searchlib.network.model;

import java.util.Locale;

public class SearchIssueTypeObject extends SearchObject {

    private IssueTypeDisplay display;

    public IssueTypeDisplay getDisplay() {
        return display;
    }

    public void setDisplay(IssueTypeDisplay display) {
        this.display = display;
    }

    public SearchIssueTypeObject(boolean selected, Doc doc) {
        super(selected, doc);
    }

    /**
     * Matches any SearchObject whose Doc type equals this one's ignoring case; the bid is ignored.
     * For example, types "Delay" and "DELAY" are equal. If either side has a null Doc or null
     * type, the result is false unless both references are the same object.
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
                    this.doc != null && this.doc.getType() != null &&
                    other.getDoc() != null && other.getDoc().getType() != null &&
                    this.doc.getType().equalsIgnoreCase(other.getDoc().getType())) {
                return true;
            }
        }
        return false;
    }

    //hashcode
    @Override
    public int hashCode() {
        // Computes (21 + hash of the lower-cased doc type) * 7, so results that are equal hash
        // alike. A null doc or type adds 0.
        final int prime = 7;
        int hash = 21;
        hash += this.doc != null && this.doc.getType() != null ? this.doc.getType().toLowerCase(Locale.ROOT).hashCode() : 0;
        hash *= prime;
        return hash;
    }
}
