/*
 * Wraps a single Context, which may be null, as a node.
 */
package com.rallavia.common.filters.v2;

public class ContextNode {
    public Context context;

    public ContextNode() {
        this(null);
    }

    public ContextNode(Context context) {
        this.context = context;
    }
}
