/*
 * Plain holder for a person's first and last names and email addresses.
 */
package com.rallavia.common.network.models;

public class Contact {
    public String firstName;
    public String lastName;
    public String[] emailAddresses;
}
