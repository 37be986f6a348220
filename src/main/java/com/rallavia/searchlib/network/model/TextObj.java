package com.rallavia.searchlib.network.model;

/**
 * Display text of a user result. Values from the server may hold &lt;em&gt; highlighting.
 */
public class TextObj {

    private String firstName;
    private String lastName;
    private String email;

    public TextObj(String firstName, String lastName, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }
}
