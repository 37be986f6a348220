/*
 * Binds one carrier lane path element to a timeline row, reusing the row through its view tag.
 * from() returns the holder already attached to convertView, or one built on a freshly inflated
 * view. bind() fills in the carrier name, the average and actual transit times, the milestone
 * lists and a GPS timestamp. It then picks the icon, dark lines, dotting and background by
 * comparing the item's position with the current position. The caller gets the bound row through
 * getView().
 */
package com.rallavia.shipments.ui.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavia.shipments.application.ShipmentPreferences;
import com.rallavia.shipments.network.model.poster.CarrierLane;
import com.rallavia.shipments.network.model.poster.CarrierLanePathElement;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.ui.custom.TimelineItemLayout;
import com.rallavia.shipments.utils.DateUtils;
import com.rallavia.shipments.utils.ResourceResolver;
import com.rallavia.transport.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CarrierLaneViewHolder {

	/**
	 * One formatter shared by every holder. Its pattern and time zone are reset from preferences
	 * before each GPS timestamp is formatted, so it keeps no fixed pattern of its own.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat();
	private View itemView;

	private TimelineItemLayout timelineItem;

	private TextView siteName;
	private TextView shipmentStatus;
	private TextView actualTime;

	private ImageView transitImage;
	private View carrierInfo;
	private TextView timestamp;
	private LinearLayout completeMilestones, predictedMilestones;

	private CarrierLaneViewHolder(View itemView) {
		this.itemView = itemView;
		// Most child views are looked up inside the timeline item, but carrierInfo is looked up
		// from the whole row.
		this.timelineItem = (TimelineItemLayout) itemView.findViewById(R.id.carrier_lane_item);

		this.siteName = (TextView) timelineItem.findViewById(R.id.site_name);
		this.shipmentStatus = (TextView) timelineItem.findViewById(R.id.shipment_status);
		this.actualTime = (TextView) timelineItem.findViewById(R.id.actual_time);

		this.transitImage = (ImageView) timelineItem.findViewById(R.id.image);
		this.carrierInfo = itemView.findViewById(R.id.carrier_info);
		this.timestamp = (TextView) timelineItem.findViewById(R.id.timestamp);
		this.completeMilestones = (LinearLayout) timelineItem.findViewById(R.id.container_complete_milestones);
		this.predictedMilestones = (LinearLayout) timelineItem.findViewById(R.id.container_predicted_milestones);

	}

	/**
	 * Creates or re-uses a view holder to bind a path element to the view data.
	 *
	 * @param convertView re-use this convertView if possible
	 * @param context     use this context to inflate a new view if necessary
	 * @return the view holder of the re-used or newly inflated view
	 */
	public static CarrierLaneViewHolder from(View convertView, Context context) {
		CarrierLaneViewHolder viewHolder;

		// first test if we can re-use the current view
		if (convertView != null && convertView.getTag() instanceof CarrierLaneViewHolder) {
			viewHolder = (CarrierLaneViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.sub_item_carrier_lane, null);
			viewHolder = new CarrierLaneViewHolder(convertView);
			// Storing the holder as the tag is what lets a later call find it and reuse it.
			convertView.setTag(viewHolder);
		}

		return viewHolder;
	}

	/**
	 * Returns null for the "N/A" placeholder, which clears the TextView. Any other value is put
	 * into the format string and rendered as HTML.
	 */
	private static CharSequence formatValue(String format, String value) {
		if (!"N/A".equals(value)) {
			return Html.fromHtml(String.format(Locale.US, format, value));
		}
		return null;
	}

	private String getString(int stringId) {
		return itemView.getResources().getString(stringId);
	}

	public final View getView() {
		return itemView;
	}

	/**
	 * Stays "N/A" when the duration is zero, or when conversion or formatting throws a
	 * RuntimeException. A null transitTime also ends up here, because reading its field throws
	 * NullPointerException.
	 */
	private String formatTransitTime(ShipmentPosterResponse.TransitTime transitTime) {
		String actualTransit = "N/A";

		try {
			if (transitTime.duration != 0) {
				Double days = DateUtils.convertToUnit(transitTime.unit, transitTime.duration);
				actualTransit = DateUtils.formatDays(days, itemView.getResources());
			}
		} catch (RuntimeException e) { /* keep the default value */ }

		return actualTransit;
	}

	public final void bind(CarrierLanePathElement pathElement, int currentPosition, int itemPosition, int itemCount) {
		boolean showTimestamp = false;
		int shapeResource;
		boolean leftLineVisible;
		boolean rightLineVisible;

		CarrierLane carrierLane = pathElement.carrierLane;
		this.siteName.setText(carrierLane.getCarrierName());

		// Trimming and upper-casing leave the "N/A" default unchanged, so formatValue still
		// recognises it.
		String averageTransit = formatTransitTime(pathElement.averageTransitDuration).trim().toUpperCase();
		this.shipmentStatus.setText(formatValue(getString(R.string.sla_average_transit), averageTransit));

		String actualTransit = formatTransitTime(pathElement.actualTransitDuration).trim().toUpperCase();
		this.actualTime.setText(formatValue(getString(R.string.actual_in_transit), actualTransit));

		String pathType = pathElement.pathType;
		// Only when itemPosition equals itemCount can a GPS event set the timestamp.
		boolean isLastCarrier = itemPosition == itemCount;
		// Clearing the timestamp and both milestone containers first keeps a previously bound
		// element's data out of a reused row.
		timestamp.setText("");
		this.completeMilestones.removeAllViews();
		this.predictedMilestones.removeAllViews();
		if (carrierLane.events != null) {
			for (CarrierLane.Event event : carrierLane.events) {
				// When several GPS events qualify, each one overwrites the timestamp, so the last
				// one in the list wins.
				if ("gps".equalsIgnoreCase(event.category) && isLastCarrier && event.dateTime != null) {
					ShipmentPreferences shipmentPreferences = ShipmentPreferences.getInstance();
					// Pattern and zone are read from preferences on every bind, so a settings
					// change shows up the next time a row is bound.
					dateFormat.applyPattern(shipmentPreferences.createDateFormatter().toPattern());
					dateFormat.setTimeZone(shipmentPreferences.getTimeZone());
					timestamp.setText(dateFormat.format(event.dateTime));
				}

				if ("COMPLETED_MILESTONE".equalsIgnoreCase(event.category)) {
					this.completeMilestones.addView(MilestoneViewHolder.createMilestone(itemView.getContext(), event));
				}
				if ("PREDICTED_MILESTONE".equalsIgnoreCase(event.category)) {
					this.predictedMilestones.addView(MilestoneViewHolder
							.createMilestone(itemView.getContext(), event, pathType));
				}
			}
		}
		// For unknown path types a null mode is passed to the icon resolver.
		String mode = pathElement.isPathTypeOf("unknown") ? null : carrierLane.transitMode;

		// if this item is in the past, both lines are dark
		if (itemPosition < currentPosition) {
			leftLineVisible = true;
			rightLineVisible = true;
			showTimestamp = false;
			shapeResource = ResourceResolver.getCarrierGreenIcon(mode);
		} else if (itemPosition == currentPosition) {
			// this item is the current item
			leftLineVisible = true;
			rightLineVisible = false;
			// The timestamp shows only on the current item, and only if a GPS event filled it.
			// With current=2, item 2 with a GPS time shows it, while item 1 hides it.
			showTimestamp = !TextUtils.isEmpty(timestamp.getText().toString());
			shapeResource = ResourceResolver.getCarrierBlueIcon(mode);
		} else {
			// this item is in the future
			leftLineVisible = false;
			rightLineVisible = false;
			showTimestamp = false;
			shapeResource = ResourceResolver.getCarrierLargeIcon(mode);
		}
		this.timelineItem.setTopDark(leftLineVisible);
		this.timelineItem.setBottomDark(rightLineVisible);
		transitImage.setImageResource(shapeResource);
		timestamp.setVisibility(showTimestamp ? View.VISIBLE : View.GONE);

		boolean leftPathDotted;
		boolean rightPathDotted;
		int backgroundResId;
		boolean predicted = pathElement.isPathTypeOf("predicted");

		// The same position comparison runs again, resetting the same dark-line values and adding
		// dotting and the card background.
		if (itemPosition < currentPosition) {
			// past item: solid lines
			leftLineVisible = true;
			rightLineVisible = true;
			leftPathDotted = false;
			rightPathDotted = false;
			backgroundResId = R.drawable.bg_timeline_past;
		} else if (itemPosition == currentPosition) {
			leftLineVisible = true;
			rightLineVisible = false;

			backgroundResId = R.drawable.bg_timeline_current;
			leftPathDotted = false;
			// On the current item only the line after it is dotted, and only for predicted or
			// unknown paths.
			rightPathDotted = predicted || pathElement.isPathTypeOf("unknown");
		} else {
			leftLineVisible = false;
			rightLineVisible = false;

			backgroundResId = R.drawable.bg_timeline_future;
			// Future items are dotted on both sides when predicted or unknown, whereas past items
			// are never dotted.
			leftPathDotted = predicted || pathElement.isPathTypeOf("unknown");
			rightPathDotted = predicted || pathElement.isPathTypeOf("unknown");
		}

		this.timelineItem.setTopDark(leftLineVisible);
		this.timelineItem.setBottomDark(rightLineVisible);
		this.timelineItem.setDotted(leftPathDotted, rightPathDotted);
		this.carrierInfo.setBackgroundResource(backgroundResId);
	}


}
