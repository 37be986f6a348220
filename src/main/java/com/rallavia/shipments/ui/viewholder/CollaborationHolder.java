/*
 * Wires the follow, share and followers views inside a root view to one shared click listener that
 * forwards to the given callbacks, and shows the follow state on the follow button. Both
 * constructor arguments are checked against null before anything else.
 */
package com.rallavia.shipments.ui.viewholder;

import android.view.View;

import com.rallavia.common.utils.CommonUtils;
import com.rallavia.transport.R;

public class CollaborationHolder {
	final CollaborationHolder$Listener listener;
	private final View followButton;
	private final View shareButton;
	private final View followersView;

	/**
	 * The listener reads holder.listener only when a click arrives, so assigning the field later
	 * in the constructor is enough.
	 */
	private View.OnClickListener clickListener = new CollaborationHolder$1(this);

	public CollaborationHolder(View rootView, CollaborationHolder$Listener listener) {
		CommonUtils.checkNotNull(rootView, "Root view may not be null");
		CommonUtils.checkNotNull(listener, "Listener may not be null");
		this.listener = listener;

		followButton = rootView.findViewById(R.id.btn_follow);
		shareButton = rootView.findViewById(R.id.btn_share);

		rootView.findViewById(R.id.btn_comment);
		followersView = rootView.findViewById(R.id.tv_followers);

		followButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		followersView.setOnClickListener(clickListener);
	}


	public final void setFollowed(boolean followed) {
		followButton.setActivated(followed);
		// Activation and content description change together so the spoken text matches the state:
		// a followed button reads as unfollow.
		int descriptionRes = followed ? R.string.unfollow : R.string.follow;
		followButton.setContentDescription(followButton.getContext().getString(descriptionRes));

	}

}
