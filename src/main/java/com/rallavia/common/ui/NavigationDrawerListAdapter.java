/*
 * Adapts a list of navigation items to drawer rows. Each item's view type chooses among an item,
 * section or user-section layout, and a tagged holder keeps the title view for recycled rows.
 * Every row gets the item's title, font and optional icon.
 */
package com.rallavia.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.menunavigation.BaseNavigationItem;
import com.rallavia.common.ui.menunavigation.NavigationDrawerItem;
import com.rallavia.common.utils.TypeFaces;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class NavigationDrawerListAdapter extends BaseAdapter
{
  private Context context;
  private ArrayList<BaseNavigationItem> items;

  public NavigationDrawerListAdapter(Context context, ArrayList<BaseNavigationItem> items)
  {
    this.context = context;
    this.items = items;
  }

  private BaseNavigationItem itemAt(int position)
  {
    return this.items.get(position);
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return itemAt(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Positions double as ids, so ids change if the list is reordered.
    return position;
  }

  @Override
  public int getItemViewType(int position)
  {
    // Must return 0, 1 or 2 to match getViewTypeCount and the layouts in getView.
    return itemAt(position).getViewType();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    BaseNavigationItem item = itemAt(position);
    int viewType = getItemViewType(position);
    NavigationDrawerListAdapter$ItemHolder holder;
    // Only fresh rows are inflated and tagged; recycled rows reuse the holder stored in their tag.
    if (convertView == null)
    {
      holder = new NavigationDrawerListAdapter$ItemHolder((byte) 0);
      LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
      switch (viewType)
      {
      case 0:
        // Inflated without a parent, so the layout's root parameters are not resolved against the
        // list.
        convertView = inflater.inflate(R.layout.nav_drawer_item, null);
        holder.title = ((StyledTextView)convertView.findViewById(R.id.nav_title));
        break;
      case 1:
        convertView = inflater.inflate(R.layout.nav_drawer_section, null);
        holder.title = ((StyledTextView)convertView.findViewById(R.id.nav_section_title));
        break;
      case 2:
        convertView = inflater.inflate(R.layout.nav_drawer_user_section, null);
        holder.title = ((StyledTextView)convertView.findViewById(R.id.nav_user_section_title));
        break;
      default:
        break;
      }
      convertView.setTag(holder);
    }
    else
    {
      holder = null;
    }
    if (holder == null)
      holder = (NavigationDrawerListAdapter$ItemHolder)convertView.getTag();
    holder.title.setText(item.getTitle());
    holder.title.setTypeface(TypeFaces.loadTypeface(this.context, item.getFontName()));
    // An icon id of -1 means no icon; the else branch clears any icon a recycled row still shows.
    if ((item instanceof NavigationDrawerItem) && ((NavigationDrawerItem)item).getIconResId() != -1)
      holder.title.setCompoundDrawablesWithIntrinsicBounds(((NavigationDrawerItem)item).getIconResId(), 0, 0, 0);
    else
      holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    return convertView;
  }

  @Override
  public int getViewTypeCount()
  {
    return 3;
  }

  @Override
  public boolean isEnabled(int position)
  {
    // Rows whose item is not selectable are disabled and don't respond to clicks.
    return itemAt(position).isSelectable();
  }
}
