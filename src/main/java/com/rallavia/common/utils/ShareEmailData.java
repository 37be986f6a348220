/*
 * Holds an email subject and a body that, as a CharSequence, may carry styled text.
 */
package com.rallavia.common.utils;

public class ShareEmailData {
    public String subject;
    public CharSequence body;
}
