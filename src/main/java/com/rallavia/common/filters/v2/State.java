/*
 * Holds one named filter state, set either to a single value or to a list of values, with an
 * optional string map. Each shorter constructor fills one form and leaves the other fields null.
 * The nested Data type holds only a hierarchy string.
 */
package com.rallavia.common.filters.v2;

import java.util.List;
import java.util.Map;

public class State {
    public String value;
    public String name;
    public List<String> values;
    public Map<String, String> data;

    public State() {
    }

    public State(String name, String value) {
      this(name, value, null, null);
    }

    public State(String name, List<String> values) {
      this(name, null, values, null);
    }
    
    public State(String name, String value, List<String> values, Map<String, String> data) {
      this.name = name;
      this.value = value;
      this.values = values;
      this.data = data;
    }

    public static class Data {
      public String hierarchy;
    }
  }
