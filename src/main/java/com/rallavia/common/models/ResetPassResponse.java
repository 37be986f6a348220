/*
 * Holds the title and message of a password reset response.
 */
package com.rallavia.common.models;

public class ResetPassResponse {

    public String title;
    public String message;
}
