/*
 * Callbacks for taps on follow, share and followers; only the follow callback receives the tapped
 * view.
 */
package com.rallavia.shipments.ui.viewholder;

import android.view.View;

public interface CollaborationHolder$Listener {
	void onFollowClick(View view);

	void onShareClick();

	void onFollowersClick();
}
