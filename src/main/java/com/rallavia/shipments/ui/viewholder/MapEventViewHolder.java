/*
 * Holds the child views of one map event card, looked up once in the constructor. It exposes
 * setters for the card's texts, click listeners for its open-source and learn-more buttons, and a
 * switch to the learn-more layout. Through MapEventView, code can fill in title, status and time
 * without knowing which holder it has.
 */
package com.rallavia.shipments.ui.viewholder;

import android.view.View;

import com.rallavia.common.ui.custom.StyledButtonView;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.transport.R;

public class MapEventViewHolder implements MapEventView {
	private final View itemView;
	private final StyledTextView title;
	private final StyledTextView body;
	private final StyledButtonView openSourceButton;
	private final StyledButtonView learnMoreButton;
	private final View learnMoreContainer;
	private final StyledTextView activityStatus;
	private final StyledTextView time;

	public MapEventViewHolder(View itemView) {
		this.itemView = itemView;
		title = (StyledTextView) this.itemView.findViewById(R.id.title);
		body = (StyledTextView) this.itemView.findViewById(R.id.body);
		openSourceButton = (StyledButtonView) this.itemView.findViewById(R.id.button_open_source);
		learnMoreButton = (StyledButtonView) this.itemView.findViewById(R.id.button_learn_more);
		// It is this container, not the learn-more button itself, that showLearnMore makes
		// visible.
		learnMoreContainer = this.itemView.findViewById(R.id.container_learn_more);
		activityStatus = (StyledTextView) this.itemView.findViewById(R.id.activity_status);
		time = (StyledTextView) this.itemView.findViewById(R.id.time);
	}

	public final View getView() {
		return itemView;
	}

	@Override
	public final void setTitle(String text) {
		title.setText(text);
	}

	public final void setBody(String text) {
		body.setText(text);
	}

	public final void setOpenSourceListener(View.OnClickListener listener) {
		openSourceButton.setOnClickListener(listener);
	}

	public final void setLearnMoreListener(View.OnClickListener listener) {
		learnMoreButton.setOnClickListener(listener);
	}

	@Override
	public final void setActivityStatus(String text) {
		activityStatus.setText(text);
	}

	@Override
	public final void setTime(String text) {
		time.setText(text);
	}

	/**
	 * A one-way switch: nothing here hides the learn-more container again or brings back the
	 * open-source button, so the card stays in this state.
	 */
	public final void showLearnMore() {
		learnMoreContainer.setVisibility(View.VISIBLE);
		openSourceButton.setVisibility(View.GONE);
	}

}
