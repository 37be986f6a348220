package com.rallavia.common.filters;

/**
 * Defines the structure of filters and also individual filter state changes.
 */
public class Context {
    public String name;

    public Boolean showTotal;

    public Boolean hideStatus;

    public Field[] filter;

    public Field[] fields;

    /**
     * May be null; callers treat null as no children.
     */
    public Context[] contexts;
}
