package com.rallavia.insights.model;

/**
 * One checkable entry of a filter list: the shown name, the id sent to the server and whether it
 * is checked.
 */
public class SelectionItem {

    public String name;
    public String id;
    public boolean checked;

    public SelectionItem(NameIdPair pair) {
        this(pair.name, pair.id, false);
    }

    public SelectionItem(String name, String id, boolean checked) {
        this.name = name;
        this.id = id;
        this.checked = checked;
    }
}
