package com.rallavia.shipments.network.model;

import java.io.Serializable;

/**
 * One sort choice offered with a shipments response; the selected one is in use.
 */
public class SortOption implements Serializable {
    public String title;
    public boolean selected;
}
