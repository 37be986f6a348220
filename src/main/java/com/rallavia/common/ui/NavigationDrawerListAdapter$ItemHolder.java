/*
 * Caches the title view of a drawer row; the byte constructor lets the adapter create it.
 */
package com.rallavia.common.ui;

import com.rallavia.common.ui.custom.StyledTextView;

class NavigationDrawerListAdapter$ItemHolder
{
  StyledTextView title;

  private NavigationDrawerListAdapter$ItemHolder()
  {
  }

  NavigationDrawerListAdapter$ItemHolder(byte ignored)
  {
    this();
  }
}
