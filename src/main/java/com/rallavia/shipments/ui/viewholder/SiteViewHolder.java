/*
 * Binds one stop of a shipment's site path into a timeline row: the site name, scheduled and
 * actual ship dates, one inflated sub-view per site event, and icon, background and line styling
 * chosen by where the row's index falls against the current index. Callers get a holder through
 * from, which reuses the holder stored in a recycled view's tag or inflates a new row. They then
 * call bind and the line setters and show getItemView. Child views are looked up once and every
 * shown value is rewritten on each bind.
 */
package com.rallavia.shipments.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.rallavia.shipments.application.ShipmentPreferences;
import com.rallavia.shipments.network.model.Site;
import com.rallavia.shipments.network.model.poster.SitePathElement;
import com.rallavia.shipments.network.model.poster.SitePathElement.Event;
import com.rallavia.shipments.ui.custom.TimelineItemLayout;
import com.rallavia.shipments.utils.DateUtils;
import com.rallavia.shipments.utils.ResourceResolver;
import com.rallavia.transport.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SiteViewHolder {

    static {
        new SimpleDateFormat();
    }

    private View itemView;
    private TimelineItemLayout timelineItem;
    private TextView siteName;
    private TextView shippedLabel;
    private TextView actualTime;
    private ImageView image;
    private View siteInfo;
    private Context context;
    private LinearLayout eventsContainer;

    /**
     * Looks up child views once, so the view must come from sub_item_site_view. The context is
     * taken from the view and is used for strings, resources and inflation in bind.
     */
    private SiteViewHolder(View view) {
        context = view.getContext();
        itemView = view;
        timelineItem = (TimelineItemLayout) view.findViewById(R.id.site_view_item);
        siteName = (TextView) itemView.findViewById(R.id.site_name);
        actualTime = (TextView) itemView.findViewById(R.id.actual_time);
        image = (ImageView) itemView.findViewById(R.id.image);
        siteInfo = itemView.findViewById(R.id.site_info);
        shippedLabel = (TextView) itemView.findViewById(R.id.label_shipped);
        eventsContainer = (LinearLayout) itemView.findViewById(R.id.container_events);
    }

    public final View getItemView() {
        return itemView;
    }

    /**
     * pathElement's site and its type must be non-null. Rows whose index is below currentIndex are
     * styled as past, the equal row as current and later rows as future.
     */
    public final void bind(SitePathElement pathElement, int currentIndex, int index) {

        Site site = pathElement.site;
        siteName.setText(site.name);

        // A null scheduled date formats to the empty default, so no label text is built and the
        // label is hidden below.
        String scheduledShipString = DateUtils.formatDate(pathElement.scheduledShipDate, "");
        Spanned scheduledDateTime = null;

        if (!TextUtils.isEmpty(scheduledShipString)) {
            // The uppercased date fills the resource string's placeholder, and the result is
            // parsed as HTML into styled text.
            scheduledDateTime = Html.fromHtml(String.format(Locale.US,
                    context.getString(R.string.scheduled_ship_date), scheduledShipString
                            .toString().toUpperCase()));
        }
        shippedLabel.setText(scheduledDateTime);

        shippedLabel.setVisibility((TextUtils.isEmpty(scheduledDateTime)) ? View.GONE
                : View.VISIBLE);

        String actualShipString = DateUtils.formatDate(pathElement.actualShipDate, "");
        Spanned actualDateTime = null;
        if (!TextUtils.isEmpty(actualShipString)) {
            actualDateTime = Html.fromHtml(String.format(Locale.US,
                    context.getString(R.string.actual_ship_date), actualShipString
                            .toString().toUpperCase()));
        }
        // Only the text is set here; whether this view shows is decided after the timeline branch
        // below.
        actualTime.setText(actualDateTime);

        boolean currentTransportMode = (index == currentIndex);

        Resources res = context.getResources();

        // Clears events left by an earlier bind of a reused row, so they are not added twice.
        eventsContainer.removeAllViews();
        if (site.events != null) {
            for (Event event : site.events) {

                View eventView = View.inflate(context, R.layout.sub_item_transit_event, null);

                TextView codeView = (TextView) eventView.findViewById(R.id.code);
                codeView.setText(event.statusCode);
                codeView.setBackgroundColor(res
                        .getColor(currentTransportMode ? R.color.blue : R.color.dark_grey));

                TextView textView = (TextView) eventView.findViewById(R.id.text);

                textView.setText(event.text);

                TextView dateTimeView = (TextView) eventView.findViewById(R.id.date_time);

                ShipmentPreferences pref = ShipmentPreferences.getInstance();

                String formattedEventDateTime = null;
                // An event counts as not received when it has no timestamp or elementumCreated is
                // true; it then shows the uppercased event_not_received string instead of a date.
                boolean eventNotReceived = event.timestamp == null
                        || event.elementumCreated == true;

                if (!eventNotReceived) {
                    formattedEventDateTime = pref.createDateFormatter().format(
                            event.timestamp);
                } else {
                    formattedEventDateTime = res.getString(R.string.event_not_received)
                            .toUpperCase();
                }
                dateTimeView.setText(formattedEventDateTime);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                eventView.setBackgroundResource(currentTransportMode ? R.drawable.bg_small_blue_timeline
                        : R.drawable.bg_card);
                eventsContainer.addView(eventView, params);
            }
        }

        // Actual time stays hidden for current and future rows; a past row shows it only when a
        // non-empty actual date was set above.
        boolean hideActualTime = true;
        String siteType = site.type.value;

        int backgroundId = 0;
        int circleId = 0;
        // With currentIndex 2, rows 0 and 1 are past (both line halves dark, green icon), row 2 is
        // current (top dark, bottom light, blue icon) and rows 3 on are future (light lines, large
        // icon).
        if (index < currentIndex) {
            timelineItem.setTopDark(true);
            timelineItem.setBottomDark(true);
            backgroundId = R.drawable.bg_timeline_past;
            circleId = ResourceResolver.getSiteGreenIcon(siteType);

            hideActualTime = TextUtils.isEmpty(actualTime.getText());

        } else if (index == currentIndex) {
            timelineItem.setTopDark(true);
            timelineItem.setBottomDark(false);
            backgroundId = R.drawable.bg_timeline_current;
            circleId = ResourceResolver.getSiteBlueIcon(siteType);

        } else {
            timelineItem.setTopDark(false);
            timelineItem.setBottomDark(false);
            backgroundId = R.drawable.bg_timeline_future;
            circleId = ResourceResolver.getSiteLargeIcon(siteType);
        }
        actualTime.setVisibility(hideActualTime ? View.GONE : View.VISIBLE);
        image.setImageResource(circleId);
        siteInfo.setBackgroundResource(backgroundId);
    }

    /**
     * Reuses the holder stored as itemView's tag when it is a SiteViewHolder; for a null or
     * differently tagged view it inflates a new row and tags it. The returned holder may wrap a
     * different view than the argument, so callers should show getItemView().
     */
    public static SiteViewHolder from(View itemView, Context context) {
        SiteViewHolder holder = null;
        if (itemView == null || !(itemView.getTag() instanceof SiteViewHolder)) {
            itemView = View.inflate(context, R.layout.sub_item_site_view, null);
            holder = new SiteViewHolder(itemView);
            itemView.setTag(holder);
        }
        return (SiteViewHolder) itemView.getTag();
    }

    /**
     * Passes the flag straight to the timeline item's setHideBottom.
     */
    public final void setStartLineVisible(boolean b) {
        timelineItem.setHideBottom(b);

    }

    public final void setLineStates(boolean dotted, boolean isDark) {
        timelineItem.setDotted(dotted, isDark);
    }

    /**
     * Passes hideDotBelow straight to the timeline item's setHideTop.
     */
    public final void setDotHighlighted(boolean hideDotBelow) {
        timelineItem.setHideTop(hideDotBelow);
    }
}
