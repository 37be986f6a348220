/*
 * Builds a milestone row by inflating a fresh layout on every call. The row's icon, divider
 * backgrounds and text color are set by type, and it is labelled with the event text. The
 * two-argument form passes a null type, which gives the default look.
 */
package com.rallavia.shipments.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavia.shipments.network.model.poster.CarrierLane;
import com.rallavia.transport.R;

public class MilestoneViewHolder {
	public static View createMilestone(Context context, CarrierLane.Event event) {
		return createMilestone(context, event, null);
	}

	public static View createMilestone(Context context,
			CarrierLane.Event event, String type) {
		View completeMilestone = View.inflate(context, R.layout.item_milestone, null);
		TextView nameView = (TextView) completeMilestone.findViewById(R.id.name);

		ImageView imageView = (ImageView) completeMilestone.findViewById(R.id.milestone_image);
		View[] padViews = new View[]{
				completeMilestone.findViewById(R.id.left_pad),
				completeMilestone.findViewById(R.id.right_pad)
		};

		int imageResource = R.drawable.ic_unknown_g;
		int layoutResource = R.drawable.div_horizontal_line;
		int padColor = R.color.dark_grey;
		// Only the type "predicted", in any letter case, switches to the lighter drawables and
		// grey text. Null and every other value keep the dark defaults.
		if ("predicted".equalsIgnoreCase(type)) {
			imageResource = R.drawable.ic_unknown_lg;
			layoutResource = R.drawable.div_horizontal_line_lg;
			padColor = R.color.grey;
		}
		imageView.setImageResource(imageResource);
		for (View v : padViews) v.setBackgroundResource(layoutResource);

		nameView.setText(event.text);
		// padColor is a color resource id, resolved through the inflated view's resources.
		nameView.setTextColor(completeMilestone.getContext().getResources().getColor(padColor));
		return completeMilestone;
	}
}
