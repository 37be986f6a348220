/*
 * Recycler header whose events count fades in and out over the platform's short animation time.
 * Touches on the header are passed to the supplied listener.
 */
package com.rallavia.shipments.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.utils.UiUtils;
import com.rallavia.transport.R;

public class MapHeaderViewHolder extends RecyclerView.ViewHolder {
	private StyledTextView eventsCount;
	private int animationDuration;

	public MapHeaderViewHolder(View itemView, View.OnTouchListener itemTouchListener) {
		super(itemView);
		this.eventsCount = (StyledTextView) itemView.findViewById(R.id.events_count);
		// The duration is read once from the system resource, so every fade lasts the same length.
		this.animationDuration = eventsCount.getResources().getInteger(android.R.integer.config_shortAnimTime);
		itemView.setOnTouchListener(itemTouchListener);
	}

	public final void showEventsCount(String count) {
		UiUtils.fadeIn(animationDuration, eventsCount);
		eventsCount.setText(count);
	}

	public final void hideEventsCount() {
		UiUtils.fadeOut(animationDuration, eventsCount);
	}
}
