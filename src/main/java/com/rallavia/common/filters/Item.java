package com.rallavia.common.filters;

/**
 * One choice of a v1 filter Field: the label shown and the value sent.
 */
public class Item {

    public String label;

    public String value;
}
