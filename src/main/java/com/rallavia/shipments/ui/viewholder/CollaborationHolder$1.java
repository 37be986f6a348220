/*
 * One click listener shared by the follow, share and followers views. It checks the clicked view's
 * id and calls the matching callback on the holder's listener, doing nothing for any other id.
 */
package com.rallavia.shipments.ui.viewholder;

import android.view.View;

import com.rallavia.transport.R;

class CollaborationHolder$1 implements View.OnClickListener {
	private CollaborationHolder holder;

	CollaborationHolder$1(CollaborationHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int itemId = v.getId();
		if (itemId == R.id.btn_follow) {
			holder.listener.onFollowClick(v);
		} else if (itemId == R.id.btn_share) {
			holder.listener.onShareClick();
		} else if (itemId == R.id.tv_followers) {
			holder.listener.onFollowersClick();
		}
	}
}
