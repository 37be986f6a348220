/*
 * Holds int constants for six named menus, inlined into compiled callers; values rise with the
 * names, from 2131820544 to 2131820552, with gaps.
 */
package com.rallavia.insights;

public final class R$menu {
    public static final int menu_create_issue = 2131820544;
    public static final int menu_debug = 2131820546;
    public static final int menu_filter = 2131820547;
    public static final int menu_search = 2131820550;
    public static final int menu_search_result = 2131820551;
    public static final int menu_shipments = 2131820552;
}
