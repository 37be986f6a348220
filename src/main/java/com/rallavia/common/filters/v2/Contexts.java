/*
 * Keeps a tree of contexts addressed by dot-separated paths such as "a.b.c". Each level is a plain
 * list, and each context's contexts field holds the next level. addContext inserts or merges at a
 * path and creates empty intermediate contexts as needed. The find methods resolve a path one
 * segment at a time, and getFilterForContextPath turns the resolved context's filter into a map
 * keyed by field name.
 */
package com.rallavia.common.filters.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Contexts extends ArrayList<Context> {
    private static final String PATH_SEPARATOR = "\\.";

    protected boolean addContext(String path, Context context) {
        boolean success;
        // The limit of 2 splits off only the first segment: "a.b.c" gives "a" and "b.c", and the
        // remainder is handled by recursion one level down.
        String[] tokens = path.split(PATH_SEPARATOR, 2);
        if (tokens.length == 0) {
            success = false;
        } else {
            String name = tokens[0];
            Context existingContext = findContext(name);
            if (tokens.length > 1) {
                String childPath = tokens[1];
                if (existingContext == null) {
                    existingContext = new Context(name);
                    add(existingContext);
                }
                existingContext.contexts.addContext(childPath, context);
            } else {
                // At the last segment the context's own name must equal the segment or nothing is
                // added; a same-named context already present is merged with it instead of being
                // duplicated.
                if (name.equals(context.name)) {
                    if (existingContext != null) {
                        existingContext.merge(context);
                    } else {
                        add(context);
                    }
                } else {
                    return false;
                }
            }
            success = true;
        }
        return success;
    }

    protected Context findContext(String path) {
        Context result = null;
        if (path != null) {
            String[] tokens = path.split(PATH_SEPARATOR);
            Contexts contexts = this;
            for (String token : tokens) {
                List<Context> matches = new ArrayList<>();
                for (Context context : contexts) {
                    if (context.name.equals(token)) {
                        matches.add(context);
                    }
                }
                // Each segment must match exactly one context at the current level; no match or
                // several matches end the lookup with null.
                if (matches.size() == 1) {
                    result = matches.get(0);
                    contexts = result.contexts;
                } else {
                    result = null;
                    break;
                }
            }
        }
        return result;
    }

    protected Context findContextForPath(String path) {
        Context result = null;
        if (path != null) {
            if (path.length() != 0) {
                String[] tokens = path.split(PATH_SEPARATOR, 2);
                if (tokens.length != 0) {
                    String root = tokens[0];
                    Context context = findContext(root);
                    if (context != null) {
                        if (tokens.length > 1) {
                            String childPath = tokens[1];
                            result = context.contexts.findContextForPath(childPath);
                        } else {
                            result = context;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Searches only the display fields of the contexts at this level, in list order, and returns
     * the first hit.
     */
    protected Field findField(String fieldName) {
        for (Context context : this) {
            Field field = context.findField(fieldName);
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    protected HashMap<String, Field> getFilterForContext(Context context) {
        HashMap<String, Field> result = null;
        if (context != null) {
            Filter filter = context.filter;
            if (filter != null && filter.size() != 0) {
                // LinkedHashMap keeps the filter's field order, and a repeated field name keeps
                // the later field.
                result = new LinkedHashMap<>();
                for (Field filterField : filter) {
                    result.put(filterField.name, filterField);
                }
            }
        }
        return result;
    }

    protected HashMap<String, Field> getFilterForContextPath(String path) {
        Context result;
        result = findContextForPath(path);
        return getFilterForContext(result);
    }
}
