/*
 * Wraps a single TextObj as the display part of a search result; the getter and setter read and
 * replace it.
 */
package com.rallavia.searchlib.network.model;

public class Display {

    private TextObj textObj;

    public Display(TextObj textObj) {
        this.textObj = textObj;
    }

    public TextObj getTextObj() {
        return textObj;
    }

    public void setTextObj(TextObj textObj) {
        this.textObj = textObj;
    }
}
