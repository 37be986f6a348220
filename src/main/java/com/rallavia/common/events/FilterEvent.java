/*
 * Pairs a filter key with an action value of save, update or none.
 */
package com.rallavia.common.events;

public class FilterEvent {
    public static enum Action {
        SAVE,
        UPDATE,
        NONE,
    }

    public String filterKey;
    public Action action;
}
