/*
 * Callback that receives the position last stored on a map list item holder.
 */
package com.rallavia.shipments.ui.viewholder;

public interface MapListItemViewHolder$OnItemClickListener {
	void onItemClick(int position);
}
