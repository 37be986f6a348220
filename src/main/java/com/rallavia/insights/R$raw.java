/*
 * Holds a single int constant, 2131165184, inlined into callers at compile time.
 */
package com.rallavia.insights;

public final class R$raw {
    public static final int gtm_analytics = 2131165184;
}
