/*
 * Generic holder for the category-specific text object shown for an impacted element; T is the
 * text object type.
 */
package com.rallavia.searchlib.network.model;

public class ImpactedElementDisplay<T> {

    private T textObj;

    public ImpactedElementDisplay(T textObj) {
        this.textObj = textObj;
    }

    public T getTextObj() {
        return textObj;
    }

    public void setTextObj(T textObj) {
        this.textObj = textObj;
    }
}
