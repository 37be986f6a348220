/*
 * A Fields list holding a context's filter fields and values.
 */
package com.rallavia.common.filters.v2;

public class Filter extends Fields {
   public Filter() {
      super();
   }
}
