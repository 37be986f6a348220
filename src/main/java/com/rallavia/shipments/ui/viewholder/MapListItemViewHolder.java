/*
 * Recycler view holder for one map event row. It fills title, status and time through MapEventView
 * and reports clicks with a stored position.
 */
package com.rallavia.shipments.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.transport.R;

public class MapListItemViewHolder extends RecyclerView.ViewHolder implements MapEventView {
	/**
	 * Written by setPosition and read by the click listener at click time, so it must be updated
	 * on every bind or clicks report an old position.
	 */
	int position;
	private final StyledTextView title;
	private final StyledTextView activityStatus;
	private final StyledTextView time;

	public MapListItemViewHolder(View itemView) {
		super(itemView);
		title = (StyledTextView) itemView.findViewById(R.id.title);
		activityStatus = (StyledTextView) itemView.findViewById(R.id.activity_status);
		time = (StyledTextView) itemView.findViewById(R.id.time);
	}

	public final void setOnItemClickListener(MapListItemViewHolder$OnItemClickListener listener) {
		// Each call installs a new listener, replacing any earlier one.
		itemView.setOnClickListener(new MapListItemViewHolder$1(this, listener));
	}

	@Override
	public final void setTitle(String text) {
		title.setText(text);
	}

	@Override
	public final void setActivityStatus(String text) {
		activityStatus.setText(text);
	}

	public final void setPosition(int itemPosition) {
		position = itemPosition;
	}

	@Override
	public final void setTime(String text) {
		time.setText(text);
	}
}
