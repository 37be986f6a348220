/*
 * Serializable pairing of a display name with its identifier string.
 */
package com.rallavia.insights.model;

import java.io.Serializable;

public class NameIdPair implements Serializable {

    public String name;
    public String id;
}
