/*
 * Builds an analytics record from a filter context by copying its name and recursively turning its
 * filter fields and child contexts into records, so nested contexts become nested records.
 */
package com.rallavia.common.filters;

import com.rallavia.common.analytics.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * An analytics record of filter state
 */
public class ContextRecord extends Record<Context> {

    public String name;

    public List<FieldRecord> filter;

    public List<ContextRecord> contexts;

    public ContextRecord(Context context) {
        name = context.name;

        // Both lists are created even when the context has no filters or children, so they are
        // empty rather than null.
        filter = new ArrayList<>();
        if (context.filter != null) {
            for (Field f : context.filter) {
                filter.add(new FieldRecord(f));
            }
        }
        contexts = new ArrayList<>();
        if (context.contexts != null) {
            for (Context c : context.contexts) {
                contexts.add(new ContextRecord(c));
            }
        }
    }
}
