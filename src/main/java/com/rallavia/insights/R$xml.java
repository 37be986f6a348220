/*
 * Names the app's XML resources by int ID, here three consecutive values.
 */
package com.rallavia.insights;

public final class R$xml {
    public static final int authenticator = 0x7f060000;
    public static final int credentials = 0x7f060001;
    public static final int global_tracker = 0x7f060002;
}
