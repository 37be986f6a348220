/*
 * Ordered list of fields with deep cloning, lookup by name, and removal of a field from group
 * membership.
 */
package com.rallavia.common.filters.v2;

import java.util.ArrayList;
import java.util.List;

public class Fields extends ArrayList<Field> {
   @Override @SuppressWarnings("CloneDoesntCallSuperClone")
   public Fields clone() {
      Fields fields = new Fields();
      for (Field field : this) {
         fields.add(field.clone());
      }
      return fields;
   }

   public Field findField(String name) {
      for (Field field : this) {
         if (field.name.equals(name)) {
            return field;
         }
      }
      return null;
   }

   public List<String> removeField(String name) {
      List<String> toHide = new ArrayList<>();
      List<Field> toRemove = new ArrayList<>();
      // Removals are collected first and applied after the loop, because removing while iterating
      // would fail. Groups whose fields list becomes empty are returned so the caller can hide
      // them.
      for (Field field : this) {
         if (field.type == Field.FieldType.group) {
            field.fields.remove(name);
            if (field.fields.isEmpty()) {
               toHide.add(field.name);
            }
         } else if (field.type == null && field.name != null && field.name.equals(name)) {
            toRemove.add(field);
         }
      }
      removeAll(toRemove);
      return toHide;
   }
}
