/*
 * Binds one shipment to a card view in a RecyclerView list and handles the card's follow, share,
 * followers and impact actions. The constructor looks up the child views once and wires the card
 * click. bind then fills those views from a Shipment, and it must run before any action, because
 * the follow, share and followers handlers all read the bound shipment field. A follow toggle
 * changes the card and the shipment's own counters at once, then calls the followers API and
 * either corrects or reverts them from the answer. Share asks for a short URL, builds an e-mail
 * around a screenshot of the card, and opens a mail chooser.
 */
package com.rallavia.shipments.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.network.api.APIConstants;
import com.rallavia.common.network.api.FollowersApiBuilder.FollowersApi;
import com.rallavia.common.network.models.FollowStatus;
import com.rallavia.common.network.response.FollowResponse;
import com.rallavia.common.network.response.ShareShortURL;
import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.common.ui.custom.NetworkErrorView;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.ImageUtils;
import com.rallavia.common.utils.NetworkUtils;
import com.rallavia.common.utils.ShareEmailData;
import com.rallavia.common.utils.StringUtils;
import com.rallavia.shipments.analytics.ShipmentsAnalytics;
import com.rallavia.shipments.application.ShipmentPreferences;
import com.rallavia.shipments.eventbus.ShipmentsBus;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.api.ShipmentApiBuilder.ShipmentsApi;
import com.rallavia.shipments.network.model.DeclaredValue;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.ui.activity.FollowersActivity;
import com.rallavia.shipments.ui.activity.ShipmentDetailsActivity;
import com.rallavia.shipments.ui.activity.ShipmentEventMapActivity;
import com.rallavia.shipments.ui.adapter.interfaces.AdapterItemRemover;
import com.rallavia.shipments.utils.DateUtils;
import com.rallavia.shipments.utils.OffscheduleFormatter;
import com.rallavia.shipments.utils.ResourceResolver;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShipmentCardHolder extends RecyclerView.ViewHolder implements CollaborationHolder$Listener {

    /**
     * US-locale format with groups of three digits and at most two fraction digits, shared by
     * every holder.
     */
    private static DecimalFormat numberFormat;
    /**
     * Format used for the declared value; bind passes it a whole number of currency units, so for
     * 1234 it yields "1,234".
     */
    private static DecimalFormat valueFormat;

    static {
        numberFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(true);
        numberFormat.setGroupingSize(3);
        numberFormat.setMaximumFractionDigits(2);

        valueFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        final DecimalFormatSymbols symbols = valueFormat.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
    }

    private final static String TAG = "ShipmentCardHolder";

    /**
     * Last short URL returned by the share service; it stays set across share attempts on this
     * holder.
     */
    protected String shareUrl;
    /**
     * May be null; it is only used to remove the card from its adapter after an unfollow when
     * removable is set.
     */
    final AdapterItemRemover itemRemover;
    @NonNull
    Shipment shipment;
    /**
     * Cleared by resetBackground, after which a tap on the card no longer opens the details
     * screen.
     */
    boolean clickEnabled = true;
    final boolean removable;
    private TextView shipmentIdView;
    private TextView daysView;
    private TextView destinationView;
    private TextView dateView;
    private TextView shipmentStatusView;
    private TextView statusSiteView;
    private ImageView transportTypeView;
    private ProgressBar deliveryProgress;
    private TextView shipmentValueView;
    private TextView promisedByView;
    private SimpleDateFormat dateFormat;
    /**
     * False until enableDeclaredValue(true) is called, so the value line stays hidden unless that
     * call comes before bind.
     */
    private boolean showDeclaredValue;
    private CollaborationHolder collaborationHolder;
    private View followFooter;
    private TextView followersView;
    private TextView carrierDateView;
    private View impactLabelView;
    private StyledTextView impactedLabelText;
    private View selectableContent;
    Activity activity;

    // Shares the card by e-mail; on failure the previously known share URL is used
    private final Callback<ShareShortURL> shortUrlCallback = new Callback<ShareShortURL>() {
        @Override
        public void success(ShareShortURL result, Response response) {
            // Stored before the e-mail is built, so a later share that fails still links to this
            // URL.
            shareUrl = result.shortUrl;
            final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
            final ShareEmailData shareEmailData = new ShareEmailData();
            shareEmailData.subject = String.format(getStringRes(R.string.email_subject_tempalte), BaseApplication.getLoginPreferences().getUserCurrent().contact.firstName, shipment.shipmentBid);

            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(StringUtils.capitalizeWords(getStringRes(R.string.shipment))).append(" ").append(shipment.shipmentBid).append("\n");
            // A delivered shipment reports its actual delivery date; otherwise the estimated date
            // is used only when an off-schedule offset exists and the estimate is not an empty
            // string, else a fixed unknown text.
            if ("delivered".equalsIgnoreCase(shipment.state)) {
                spannableStringBuilder.append(String.format(getStringRes(R.string.shipment_delivered_text), getOffScheduleText(shipment).toLowerCase(), DateUtils.formatDate(shipment.actualDeliveryDate, "-")));
            } else {
                if (shipment.offScheduleBy != null && !"".equals(shipment.elementumEstimatedDeliveryDate)) {
                    spannableStringBuilder.append(String.format(getStringRes(R.string.shipment_arrival_text), getOffScheduleText(shipment).toLowerCase(), DateUtils.formatDate(shipment.elementumEstimatedDeliveryDate, "-")));
                } else {
                    spannableStringBuilder.append(getStringRes(R.string.shipment_unknown));
                }
            }
            spannableStringBuilder.append("\n\n");
            spannableStringBuilder.append(activity.getString(R.string.source) + ": " + shipment.originSite.name + " " + activity.getString(R.string.in) + " " + shipment.originSite.city + ", " + shipment.originSite.country + "\n");
            spannableStringBuilder.append(activity.getString(R.string.going_to) + ": " + shipment.destinationSite.name + " " + activity.getString(R.string.in) + " " + shipment.destinationSite.city + ", " + shipment.destinationSite.country + "\n");
            spannableStringBuilder.append(getStringRes(R.string.original_promise)).append(" ").append(DateUtils.formatDate(shipment.promisedDeliveryDate, "-")).append("\n");
            if (shipment.getCarrierName() != null) {
                spannableStringBuilder.append(StringUtils.capitalizeWords(getStringRes(R.string.currently_with))).append(": ").append(shipment.getCarrierName()).append("\n");
            }
            String spannableStringforLink = getStringRes(R.string.share_link_text);
            URLSpan urlSpan = new URLSpan(shareUrl);
            SpannableStringBuilder linkText = new SpannableStringBuilder(spannableStringforLink);
            // The span covers only the link label and is set before appending, so its offsets are
            // relative to linkText.
            linkText.setSpan(urlSpan, 0, spannableStringforLink.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Adds the linked label, a hint line, and the raw URL so the link stays usable in
            // clients that drop spans.
            spannableStringBuilder.append(linkText).append("\n").append(getStringRes(R.string.link_click_msg)).append("\n").append(shareUrl).append("\n");
            shareEmailData.body = spannableStringBuilder;
            // The card screenshot is written to the app's external files directory under a
            // millisecond timestamp name, so each share creates a new file.
            final File file = new File(activity.getExternalFilesDir(null), System.currentTimeMillis() + ".png");
            ImageUtils.saveBitmapToFile(ImageUtils.getBitmapFromView(itemView), file);
            // The screenshot goes out as EXTRA_STREAM, while the styled body goes out as
            // EXTRA_TEXT.
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareEmailData.subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareEmailData.body);
            // The share is only logged to analytics when starting the chooser does not throw; any
            // failure is only logged to Logcat.
            try {
                activity.startActivity(Intent.createChooser(sendIntent, "Choose email client"));
                AnalyticsManager.getInstance().logAction("ShipmentShare", "button_press", "ui_action", shipment);
            } catch (Exception ex) {
                Log.e(TAG, "trying to send email with card screenshot", ex);
            }

        }

        @Override
        public void failure(RetrofitError error) {
            // Builds the same e-mail as success, using whatever shareUrl an earlier successful
            // share left.
            final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
            final ShareEmailData shareEmailData = new ShareEmailData();
            shareEmailData.subject = String.format(getStringRes(R.string.email_subject_tempalte), BaseApplication.getLoginPreferences().getUserCurrent().contact.firstName, shipment.shipmentBid);

            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(StringUtils.capitalizeWords(getStringRes(R.string.shipment))).append(" ").append(shipment.shipmentBid).append("\n");
            if ("delivered".equalsIgnoreCase(shipment.state)) {
                spannableStringBuilder.append(String.format(getStringRes(R.string.shipment_delivered_text), getOffScheduleText(shipment).toLowerCase(), DateUtils.formatDate(shipment.actualDeliveryDate, "-")));
            } else {
                if (shipment.offScheduleBy != null && !"".equals(shipment.elementumEstimatedDeliveryDate)) {
                    spannableStringBuilder.append(String.format(getStringRes(R.string.shipment_arrival_text), getOffScheduleText(shipment).toLowerCase(), DateUtils.formatDate(shipment.elementumEstimatedDeliveryDate, "-")));
                } else {
                    spannableStringBuilder.append(getStringRes(R.string.shipment_unknown));
                }
            }
            spannableStringBuilder.append("\n\n");
            spannableStringBuilder.append(activity.getString(R.string.source) + ": " + shipment.originSite.name + " " + activity.getString(R.string.in) + " " + shipment.originSite.city + ", " + shipment.originSite.country + "\n");
            spannableStringBuilder.append(activity.getString(R.string.going_to) + ": " + shipment.destinationSite.name + " " + activity.getString(R.string.in) + " " + shipment.destinationSite.city + ", " + shipment.destinationSite.country + "\n");
            spannableStringBuilder.append(getStringRes(R.string.original_promise)).append(" ").append(DateUtils.formatDate(shipment.promisedDeliveryDate, "-")).append("\n");
            if (shipment.getCarrierName() != null) {
                spannableStringBuilder.append(StringUtils.capitalizeWords(getStringRes(R.string.currently_with))).append(": ").append(shipment.getCarrierName()).append("\n");
            }
            String spannableStringforLink = getStringRes(R.string.share_link_text);
            URLSpan urlSpan = new URLSpan(shareUrl);
            SpannableStringBuilder linkText = new SpannableStringBuilder(spannableStringforLink);
            linkText.setSpan(urlSpan, 0, spannableStringforLink.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Unlike the success path, a missing URL is appended as an empty string rather than as
            // "null".
            spannableStringBuilder.append(linkText).append("\n").append(getStringRes(R.string.link_click_msg)).append("\n").append(shareUrl != null ? shareUrl : "").append("\n");
            shareEmailData.body = spannableStringBuilder;
            final File file = new File(activity.getExternalFilesDir(null), System.currentTimeMillis() + ".png");
            ImageUtils.saveBitmapToFile(ImageUtils.getBitmapFromView(itemView), file);
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareEmailData.subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareEmailData.body);
            try {
                activity.startActivity(Intent.createChooser(sendIntent, "Choose email client"));
                AnalyticsManager.getInstance().logAction("ShipmentShare", "button_press", "ui_action", shipment);
            } catch (Exception ex) {
                Log.e(TAG, "trying to send email with card screenshot", ex);
            }

        }
    };


    private ShipmentCardHolder(View view, AdapterItemRemover itemRemover, Activity activity) {
        // Delegates with no remover and removable false, so a holder built this way never removes
        // itself from an adapter.
        this(view, null, false, activity);
    }

    /**
     * Constructor for holders that will be attached to adapters.
     * <p>To create a {@link ShipmentCardHolder} without this purpose, pass in
     * {@code false} as the value for {@code removable} and {@code null} as {@code itemRemover}</p>
     *
     * @param view        view holder's root item
     * @param itemRemover item remover with an option for removing items from the adapter
     * @param removable   set to {@code true} to remove the item from the adapter once it is unfollowed
     * @param activity    activity used for resources and for starting other screens
     */
    public ShipmentCardHolder(final View view, AdapterItemRemover itemRemover, boolean removable, Activity activity) {
        // Each child view is looked up once here, so layouts used with this holder need every one
        // of these ids.
        super(view);
        EventBus.getDefault();

        this.itemRemover = itemRemover;
        this.activity = activity;
        shipmentIdView = (TextView) itemView.findViewById(R.id.shipment_id);
        daysView = (TextView) itemView.findViewById(R.id.days);
        destinationView = (TextView) itemView.findViewById(R.id.destination_name);
        dateView = (TextView) itemView.findViewById(R.id.date);
        statusSiteView = (TextView) itemView.findViewById(R.id.status_site);
        shipmentStatusView = (TextView) itemView.findViewById(R.id.shipment_status);
        transportTypeView = (ImageView) itemView.findViewById(R.id.transport_type);
        deliveryProgress = (ProgressBar) itemView.findViewById(R.id.delivery_progress);
        promisedByView = (TextView) itemView.findViewById(R.id.promised_by);
        shipmentValueView = (TextView) itemView.findViewById(R.id.shipment_value);
        followersView = (TextView) itemView.findViewById(R.id.tv_followers);
        carrierDateView = (TextView) itemView.findViewById(R.id.carrierDate);
        followFooter = itemView.findViewById(R.id.follow_comment_footer);
        impactLabelView = itemView.findViewById(R.id.impactLabel);
        impactedLabelText = (StyledTextView) itemView.findViewById(R.id.impactedLabelText);
        selectableContent = itemView.findViewById(R.id.selectableContent);
        // The collaboration footer reports follow, share and followers taps back to this holder
        // through the listener methods below.
        collaborationHolder = new CollaborationHolder(itemView, this);
        final ShipmentPreferences prefs = ShipmentPreferences.getInstance();
        // The date pattern and time zone come from the preferences as they are at construction;
        // later preference changes do not reach an existing holder.
        dateFormat = new SimpleDateFormat(prefs.getDateFormat().getPattern());
        dateFormat.setTimeZone(prefs.getTimeZone());
        this.removable = removable;
        // The tag lets from() find and reuse this holder for the same view.
        view.setTag(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    Context c = view.getContext();
                    // Reads the shipment field at tap time, so it opens whichever shipment was
                    // bound last.
                    c.startActivity(ShipmentDetailsActivity.createIntent(c, shipment, false));
                }
            }
        });
    }

    /**
     * Returns the holder already stored in the view's tag, or builds a non-removable one when the
     * tag is absent or of another type.
     */
    public static ShipmentCardHolder from(View view, Activity activity) {
        Object tag = view.getTag();
        return tag != null && tag instanceof ShipmentCardHolder
                ? ((ShipmentCardHolder) tag)
                : new ShipmentCardHolder(view, null, activity);
    }

    /**
     * Returns the completion percentage, scaled by a factor of 1000, as an int that's safe to
     * handle with {@link android.widget.ProgressBar}.
     * <p/>
     * For example, if  the percentage value from {@link Shipment#routeCompletedPercentage} is
     * 83.558142%, and factor is 1000, then this method will return 83558, which can be interpreted
     * as 83.558%
     * <p/>
     * If the shipment is delivered, it will return the factor * 100.
     */
    private static int routeProgress(@NonNull Shipment shipment) {
        int progress = 0;
        if (shipment.isDelivered()) {
            // 1000 is the scale factor, so a delivered shipment reports 100000, which is a full
            // 100%.
            progress = 1000 * 100;
        } else {
            try {
                final String percentage = shipment.routeCompletedPercentage;
                // Empty or null text means no progress is known, and 0 is returned.
                if (TextUtils.isEmpty(percentage)) {
                    return progress;
                }
                // parse reads a leading number, so "45.5%" gives 45.5, and 45.5 * 1000 gives
                // 45500; text that does not start with a number throws, and the catches below then
                // leave 0.
                progress = (int) (NumberFormat.getInstance(Locale.US).parse(percentage).floatValue() * 1000f);
            } catch (ParseException e) {
            } catch (Exception e) {
            }
        }
        return progress;
    }

    /**
     * Builds the lower-cased "<offset> late" or "<offset> ahead" text from the absolute offset,
     * with the direction taken from the late flag.
     */
    private String getOffScheduleText(@Nullable Shipment shipment) {
        String amount;

        if (shipment != null && shipment.offScheduleBy != null) {
            amount = OffscheduleFormatter.formatOffset(Math.abs(shipment.offScheduleBy.duration));
            String direction = shipment.late ? getStringRes(R.string.late) : getStringRes(R.string.ahead);
            amount = String.format(Locale.US, "%s %s", amount, direction).toLowerCase();
        } else {
            // Side effect: with no offset the days label is cleared here, in addition to an empty
            // string being returned.
            daysView.setText("");
            amount = "";
        }

        return amount;
    }

    final String getStringRes(int resId) {
        // Needs the activity passed to the constructor; every resource string in this holder comes
        // through it.
        return activity.getString(resId);
    }

    /**
     * Follow button's event handler
     *
     * @param view follow button reference
     */
    @Override
    public final void onFollowClick(final View view) {
        // With no network the tap is ignored and the button state does not change.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        ShipmentsAnalytics.logFollowToggle(shipment.id);
        // The new state is the opposite of the button's activated flag, and it is shown at once
        // before the request is sent.
        final boolean isFollow = !view.isActivated();
        view.setActivated(isFollow);
        // Adjusts the shipment's local count by one so the footer shows the change without waiting
        // for the server.
        updateFollowCounter(isFollow);
        updateFollowers(getFollowersCount());
        final FollowStatus followStatus = FollowStatus.newInstance(isFollow);
        final NetworkRequest.Action action = new NetworkRequest.Action() {
            @Override
            public void run(Object impl) {
                ((FollowersApi) impl).setFollowStatus(CommonUtils.getAppName(activity).toLowerCase(), "shipments", shipment.id, followStatus, new Callback<FollowResponse>() {
                    @Override
                    public void failure(RetrofitError error) {
                        // Reads the button's current state and flips it back, undoing the change
                        // made before the request, including the counter.
                        final boolean isFollow = view.isActivated();
                        updateFollowCounter(!isFollow);
                        updateFollowers(getFollowersCount());
                        view.setActivated(!isFollow);
                        NetworkErrorView.broadcastMessage(activity, error.getMessage());
                    }

                    @Override
                    public void success(FollowResponse response, Response r) {
                        // The button state is taken as the result of the request; the server's
                        // follower count then replaces the local estimate.
                        final boolean isFollow = view.isActivated();
                        applyFollowState(response.followersCount, isFollow);
                        updateFollowers(response.followersCount);
                        ShipmentsAnalytics.logFollowResult(isFollow, shipment);
                        // Unfollowing on a removable card, such as one in a followed-only list,
                        // takes it out of the adapter at its current position.
                        if (removable && !isFollow && itemRemover != null) {
                            itemRemover.removeItem(getAdapterPosition());
                        }
                        // Posted after local state is updated, so listeners see the shipment with
                        // its new follow flag and count.
                        ShipmentsBus.postFollowEvent(shipment);
                        String message = String.format("%s succeeded", isFollow ? "Follow" : "Unfollow");
                        Snackbar.make(itemView, message, Snackbar.LENGTH_SHORT).show();
                    }
                });
            }
        };
        // The action runs against the followers API; its Retrofit callback above handles both
        // outcomes.
        NetworkRequest.create(APIConstants.FOLLOWERS_ISSUE_API_ID).setCallback(action).execute();
    }

    public final void showDeliveredIcon(@NonNull Shipment shipment) {
        // Only delivered shipments change the icon; for others the icon bind set stays.
        if (shipment.isDelivered()) {
            transportTypeView.setImageResource(R.drawable.ic_shipment_checkmark);
        }
    }

    public final void bind(@NonNull final Shipment shipment, final ShipmentPosterResponse response) {
        final String sourceName;
        String dateText;
        String dateValue;
        String label;

        // Assigned first, because getFollowersCount and the handlers all read this field rather
        // than the parameter.
        this.shipment = shipment;
        final int followersCount = getFollowersCount();
        final boolean isFollow = this.shipment.isFollowing();
        updateFollowers(followersCount);
        collaborationHolder.setFollowed(isFollow);
        shipmentIdView.setText(shipment.shipmentBid.toUpperCase());

        // Exactly one of the two bars carries the progress and the other is set to 0, which also
        // clears stale values left on a recycled view.
        if (shipment.late) {
            // late shipments show the route progress on the primary bar
            deliveryProgress.setProgress(routeProgress(shipment));
            deliveryProgress.setSecondaryProgress(0);
        } else {
            // other shipments show it on the secondary bar
            deliveryProgress.setProgress(0);
            deliveryProgress.setSecondaryProgress(routeProgress(shipment));
        }

        final boolean isLate = shipment.late;
        // getOffScheduleText returns "" when there is no offset, so the label is emptied for such
        // shipments.
        daysView.setText(Html.fromHtml(getOffScheduleText(shipment)));
        daysView.setTextColor(isLate ? activity.getResources().getColor(R.color.red) : activity.getResources().getColor(R.color.grey));
        destinationView.setText(shipment.destinationSite.name);
        // transport type icon
        if (shipment.state.equalsIgnoreCase("inTransit") || shipment.state
                .equalsIgnoreCase("booked")) {
            sourceName = shipment.getCarrierName();
            dateText = "Calculated: ";
            dateValue = DateUtils.formatDate(shipment.elementumEstimatedDeliveryDate, null);
            // Booked shipments read "booked with" and in-transit ones read "currently with".
            label = getStringRes(shipment.state.equalsIgnoreCase("booked")
                    ? R.string.booked_with
                    : R.string.currently_with);
            shipmentStatusView.setText(label.toUpperCase());
            statusSiteView.setText(sourceName);
            int transportDrawable = ResourceResolver.getTransportIcon(shipment.primaryTransitMode);
            // The carrier estimate line is hidden unless the shipment has a carrier estimate date.
            int visibleStateCarrier = View.GONE;
            if (shipment.carrierEstimatedDeliveryDate != null) {
                String carrerDateValue = DateUtils.formatDate(shipment.carrierEstimatedDeliveryDate, null);
                carrierDateView.setText(activity.getString(R.string.carrier_eta) + carrerDateValue);
                visibleStateCarrier = View.VISIBLE;
            }
            // The date line is hidden when the formatted date is null or empty.
            dateView.setVisibility(TextUtils.isEmpty(dateValue) ? View.GONE : View.VISIBLE);
            dateView.setText(dateText + dateValue);
            carrierDateView.setVisibility(visibleStateCarrier);
            transportTypeView.setImageResource(transportDrawable);
            // A 0 resource id means no icon was found; INVISIBLE then hides the status label but
            // keeps its space in the layout.
            shipmentStatusView.setVisibility(transportDrawable == 0
                    ? View.INVISIBLE
                    : View.VISIBLE);
        } else {
            int transportDrawable;
            dateText = "Delivered: ";
            dateValue = DateUtils.formatDate(shipment.actualDeliveryDate, null);
            shipmentStatusView.setText(getStringRes(R.string.delivered_to).toUpperCase());
            statusSiteView.setText(shipment.destinationSite.name);
            // A missing site type is passed to the icon lookup as null.
            final String type = shipment.destinationSite.type == null ? null :
                    shipment.destinationSite.type.value;
            transportDrawable = ResourceResolver.getSiteGreenIcon(type);
            dateView.setVisibility(TextUtils.isEmpty(dateValue) ? View.GONE : View.VISIBLE);
            dateView.setText(dateText + dateValue);
            carrierDateView.setVisibility(View.GONE);
            transportTypeView.setImageResource(transportDrawable);
            shipmentStatusView.setVisibility(transportDrawable == 0
                    ? View.INVISIBLE
                    : View.VISIBLE);
        }
        // "-" stands in for a missing promised date, giving "Promised by -".
        String promisedBy = DateUtils.formatDate(shipment.promisedDeliveryDate, "-");
        final String formatter = "Promised by %s";
        promisedByView.setText(String.format(formatter, promisedBy));

        // shipment value
        final boolean visible = showDeclaredValue && shipment.getDeclaredValue() != null
                && shipment.getDeclaredValue().isValid();

        final View[] parts = {shipmentValueView};

        for (int i = 0; i <= 0; i++) {
            parts[i].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (visible) {
            DeclaredValue declaredValue = shipment.getDeclaredValue();
            final StringBuilder valueCurrency = new StringBuilder();
            shipmentValueView.setVisibility(View.VISIBLE);
            if (declaredValue != null) {
                // USD gets a leading "$"; other currencies get their code after the amount, so
                // 1234.99 EUR shows as "1,234 EUR" and 1234.99 USD as "$1,234".
                boolean isUsd = "usd".equalsIgnoreCase(declaredValue.currency);

                if (isUsd) {
                    valueCurrency.append("$");
                }

                String value;

                try {
                    // The cast drops the fraction, and the int range bounds the amount that can be
                    // formatted.
                    int wholeAmount = (int)Double.parseDouble(declaredValue.amount);
                    value = valueFormat.format(wholeAmount);
                } catch (RuntimeException e) {
                    value = declaredValue.amount;
                }
                valueCurrency.append(value);
                if (!isUsd) {
                    valueCurrency.append(' ');
                    valueCurrency.append(declaredValue.currency);
                }
                label = getStringRes(R.string.shipment_value_pref);
                // Label and amount are joined with one space, giving for example "<label> $1,234".
                shipmentValueView.setText(String.format(Locale.US, "%s %s", label, valueCurrency));
            } else {
                shipmentValueView.setText("");
            }
        } else {
            shipmentValueView.setText("");
        }
        // A non-null impact value shows the label; "EXPIRED", in any case, reads as was impacted,
        // any other value as impacted.
        if (!(this.shipment.shipmentImpacted == null)) {
            if (this.shipment.shipmentImpacted.equalsIgnoreCase("EXPIRED")) {
                impactedLabelText.setText(getStringRes(R.string.was_impacted));
            } else {
                impactedLabelText.setText(getStringRes(R.string.impacted));
            }
            impactLabelView.setVisibility(View.VISIBLE);
            impactLabelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without poster data the details screen opens with its flag set to true; with
                    // it the event map opens with a slide-in transition.
                    if (response == null) {

                        activity.startActivity(ShipmentDetailsActivity.createIntent(activity, shipment, true));
                    } else {
                        activity.startActivity(ShipmentEventMapActivity.createIntent(activity, shipment, response));
                        activity.overridePendingTransition(R.anim.activity_slide_in_bottom, android.R.anim.fade_out);
                    }

                }
            });
        } else {
            // Hidden so a recycled card does not keep the label from an earlier shipment.
            impactLabelView.setVisibility(View.GONE);
        }
    }

    protected final void updateFollowers(Integer followersCount) {
        // A count of 0 or less hides the footer and disables the followers text.
        int visibility = followersCount > 0 ? View.VISIBLE : View.GONE;
        followFooter.setVisibility(visibility);
        followersView.setEnabled(followersCount > 0);
        // Text reads as the count followed by the capitalized following string, for example "3
        // Following".
        followersView.setText(followersCount + " " + StringUtils.capitalizeWords(getStringRes(R.string.following)));
    }

    @Override
    public final void onShareClick() {
        // The short URL response is handled by shortUrlCallback, which builds and sends the
        // e-mail.
        NetworkRequest.create(50000001).setCallback(new NetworkRequest.Action
                () {
            @Override
            public void run(final Object api) {
                ((ShipmentsApi) api).getShortUrl(shipment.id, "", shortUrlCallback);
            }
        }).execute();
    }

    @Override
    public final void onFollowersClick() {
        // Opens the followers list for this shipment, identified by its id with the item type
        // "shipments".
        Intent followerIntent = new Intent(activity, FollowersActivity.class);
        followerIntent.putExtra("itemId", shipment.id);
        followerIntent.putExtra("itemType", "shipments");
        activity.startActivity(followerIntent);
    }

    /**
     * Replaces the local follow flag and count with values from the server, unlike
     * updateFollowCounter, which adjusts the count by one.
     */
    protected final void applyFollowState(int followersCount, boolean isFollow) {
        shipment.setFollowing(isFollow);
        shipment.setFollowersCount(followersCount);
    }

    protected final int getFollowersCount() {
        // Reads from the bound shipment, so it is only valid after bind.
        return shipment.getFollowersCount();
    }

    public final void enableDeclaredValue(boolean enable) {
        showDeclaredValue = enable;
    }

    public final void setShipmentIdColor(int color) {
        shipmentIdView.setTextColor(color);
    }

    /**
     * Moves the local counter by one in the direction of the new state and stores that state, so a
     * failed request can undo it by calling again with the opposite value.
     */
    protected final void updateFollowCounter(final boolean isFollow) {
        if (!isFollow) {
            shipment.decreaseCounter();
        } else {
            shipment.increaseCounter();
        }
        shipment.setFollowing(isFollow);
    }

    public final void resetBackground() {
        // Also turns off the card click, so a card reset this way no longer opens the details
        // screen.
        selectableContent.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        clickEnabled = false;
    }
}
