/*
 * Holds the single Context carried by filter API responses and PUT bodies.
 */
package com.rallavia.common.filters.v2;

public class FilterResponse {
  public Context context;
}
