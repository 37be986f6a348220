/*
 * Click listener that reads the holder's position field when the click happens, not when the
 * listener is created, and passes it to the item callback.
 */
package com.rallavia.shipments.ui.viewholder;

import android.view.View;

class MapListItemViewHolder$1 implements View.OnClickListener {
	private MapListItemViewHolder holder;
	private MapListItemViewHolder$OnItemClickListener listener;

	MapListItemViewHolder$1(MapListItemViewHolder holder, MapListItemViewHolder$OnItemClickListener listener) {
		this.holder = holder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onItemClick(holder.position);
	}
}
