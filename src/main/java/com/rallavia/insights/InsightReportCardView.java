/*
 * Binds one insight's KPI figures into a report card's title, two description texts and circle
 * chart, with one bind method per report type, and lets the user email the card. Every bind method
 * stores the insight, and the share path reads it later, so a bind must run before the share
 * button is used. A share click asks the insights API for a short URL. Success stores it, failure
 * does not, and both then call share(). That method builds a mailto chooser with a subject, a
 * composed body and a PNG screenshot of the card. Each bind also queues a one-shot pre-draw
 * animation of the chart.
 */
package com.rallavia.insights;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.response.ShareShortURL;
import com.rallavia.common.ui.custom.CircleChart;
import com.rallavia.common.utils.AnimationUtils;
import com.rallavia.common.utils.ImageUtils;
import com.rallavia.common.utils.ShareEmailData;
import com.rallavia.insights.model.Insight;
import com.rallavia.insights.model.report.InsightReport;
import com.rallavia.insights.model.report.ReportType;
import com.rallavia.insights.network.api.InsightsApiBuilder;
import com.rallavia.insights.network.api.InsightsApiBuilder.InsightsApi;
import com.rallavia.insights.network.models.kpi.ArrivingKpiValue;
import com.rallavia.insights.network.models.kpi.CarrierDataQualityKpiValue;
import com.rallavia.insights.network.models.kpi.CarrierDataQualityKpiValue.CarrierData;
import com.rallavia.insights.network.models.kpi.DeliveryKpiValue;
import com.rallavia.insights.network.models.kpi.ShippingKpiValue;
import com.rallavia.shipments.model.Shipment;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InsightReportCardView {
    private static final String TAG = "InsightReportCardView";
    TextView title;
    TextView description;
    TextView description2;
    TextView title2;
    CircleChart chart;
    /**
     * Set only by a successful short-link response and null until then. A failed request leaves
     * the previous value, so the link span may point at an older URL or at null.
     */
    protected String mShortUrl;
    private final Context mContext;
    private final View mRoot;
    private View mShareBtn;
    /**
     * Replaced by every bind method. Body, subject, template and query id all read it, so it must
     * be non-null before sharing.
     */
    private Insight insight;
    private InsightsApi mInsightsApi;

    private String baseAppUrl = "http://play.google.com/store/apps/details?id=com.rallavia.transport&hl=en";

    /**
     * Both outcomes continue to share(), so the email is still sent when the short-link request
     * fails, just without a fresh URL.
     */
    protected Callback<ShareShortURL> mShortShareCallback = new Callback<ShareShortURL>() {
        @Override
        public void success(ShareShortURL shareShortURL, Response response) {
            mShortUrl = shareShortURL.shortUrl;
            share();
        }

        @Override
        public void failure(RetrofitError error) {
            share();
        }
    };

    /**
     * Resolves child views and hides the follow UI before any bind call uses the fields.
     */
    public InsightReportCardView(View root) {
        mRoot = root;
        mContext = root.getContext();
        findChildren(root);
        mInsightsApi = new InsightsApiBuilder().createApi();
    }

    private void findChildren(View root) {
        title = (TextView) root.findViewById(R.id.title);
        title2 = (TextView) root.findViewById(R.id.title2);
        description = (TextView) root.findViewById(R.id.description);
        description2 = (TextView) root.findViewById(R.id.description2);
        chart = (CircleChart) root.findViewById(R.id.chart);
        // The card keeps only the share action; the follow footer and follow button are removed
        // from layout.
        root.findViewById(R.id.follow_comment_footer).setVisibility(View.GONE);
        root.findViewById(R.id.btn_follow).setVisibility(View.GONE);

        mShareBtn = root.findViewById(R.id.btn_share);
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked();
            }
        });
    }

    /**
     * Formats the type's template with the link text, then spans the first occurrence of that text
     * with a URLSpan to mShortUrl. For example, if the 10-character text lands at index 25, the
     * span covers 25 to 35. The template must contain the text's format slot; otherwise indexOf
     * gives -1 and setSpan throws.
     */
    private SpannableStringBuilder formatBodyWithUrl() {
        SpannableStringBuilder sb = null;
        String linkText = getString(R.string.click_here);
        String bodyTemplate = getString(getBodyTemplateResId(insight));
        String body = String.format(bodyTemplate, linkText);

        URLSpan link1 = new URLSpan(mShortUrl);
        int linkPosition = body.indexOf(linkText);
        sb = new SpannableStringBuilder(body);
        sb.setSpan(link1, linkPosition, linkPosition + linkText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Maps the bound insight's report type to its body template. Any type outside the four handled
     * ones throws IllegalArgumentException, which escapes share() because it is raised before the
     * try block.
     */
    private int getBodyTemplateResId(Insight insight) {
        int resId = 0;
        InsightReport target = insight.getTarget();
        ReportType reportType = target.getType();

        switch (reportType) {
            case SHIPPING:
                resId = R.string.share_insight_shipping_body;
                break;
            case DELIVERY:
                resId = R.string.share_insight_delivery_body;
                break;
            case ARRIVAL:
                resId = R.string.share_insight_arrival_performance_body;
                break;
            case CARRIER_DATA_QUALITY:
                resId = R.string.share_insight_carrier_dq_body;
                break;
            default:
                throw new IllegalArgumentException("Unknown insight report type");
            
        }
        return resId;
    }

    private ShareEmailData getEmailData() {
        ShareEmailData data = new ShareEmailData();
        data.subject = getMessageSubject();
        data.body = getMessageBody();
        return data;
    }

    /**
     * Assembles the body in a fixed order: the label and a blank line, then the linked paragraph
     * and a blank line. Next come an affected-shipments header and list, only when items is
     * non-empty. Last come a link message and the raw URL, only when a short URL exists.
     */
    private SpannableStringBuilder getMessageBody() {
        InsightReport insightReport = insight.getTarget();

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(insightReport.getLabel()).append("\n\n");

        sb.append(formatBodyWithUrl()).append("\n\n");

        if (insight.items != null && insight.items.length > 0) {
            // The choice tests the reported total, not the list size. With totalItems 25 and 10
            // items, the "top" string gets (25, 10). With totalItems 10 and 10 items, the plain
            // string gets 10.
            String text = insight.metaData.totalItems > 10
                    ? getString(R.string.shipments_affected_here_are_top, insight.metaData.totalItems,
                    insight.items.length) : getString(R.string.shipments_affected,
                    insight.items.length);
            sb.append(text).append("\n");
            sb.append(getShipmentList());
        }
        if (!TextUtils.isEmpty(mShortUrl)) {
            sb.append("\n").append(getString(R.string.link_click_msg)).append("\n");
            // Appends the URL as plain text as well, next to the span already in the body.
            sb.append("\n").append(mShortUrl).append("\n");
        }
        return sb;
    }

    private String getMessageSubject() {
        return String.format(getString(R.string.share_insight_subject),
                insight.getTarget().getLabel());
    }

    /**
     * Strings come from the application instance's resources, not from the card's context.
     */
    private Resources getResources() {
        return BaseApplication.getInstance().getResources();
    }

    final View getRootView() {
        return mRoot;
    }

    /**
     * Joins each shipment's shipmentBid with a newline between entries and none at the end. Three
     * shipments give "a\nb\nc".
     */
    private String getShipmentList() {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (Shipment shipment : insight.items) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append("\n");
            }
            sb.append(shipment.shipmentBid);
        }
        return sb.toString();
    }

    /**
     * Registers a pre-draw listener that removes itself on its first call, so the animation runs
     * once per bind, just before the next frame. It drives the chart's "percentage" property from
     * half to full value over 300 ms. Integer division means 40 starts at 20 and 45 starts at 22.
     * Returning true lets that frame draw.
     */
    private void setChartAnimation() {
        final ViewTreeObserver treeObserver = getRootView().getViewTreeObserver();
        assert treeObserver != null;
        final CircleChart chart = this.chart;
        treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Fetches the observer again because the one captured at registration may no
                // longer be alive, and removing a listener from a dead observer throws.
                ViewTreeObserver treeObserver = getRootView().getViewTreeObserver();
                assert treeObserver != null;
                treeObserver.removeOnPreDrawListener(this);

                ObjectAnimator anim = ObjectAnimator.ofInt(chart, "percentage",
                        InsightReportCardView.this.chart.getPercentage() / 2,
                        InsightReportCardView.this.chart.getPercentage());
                anim.setInterpolator(AnimationUtils.getInterpolator());
                anim.setDuration(300);
                anim.start();
                return true;
            }
        });
    }

    /**
     * The flag is true when the KPI has data. The false branch replaces the main description with
     * a no-data message and removes the chart with GONE. It only hides the secondary texts with
     * INVISIBLE, so their layout space remains.
     */
    private void showContent(boolean autoSize) {
        if (autoSize) {
            chart.setVisibility(View.VISIBLE);
            title2.setVisibility(View.VISIBLE);
            description2.setVisibility(View.VISIBLE);
        } else {
            description.setText(R.string.no_data_to_display);
            chart.setVisibility(View.GONE);
            title2.setVisibility(View.INVISIBLE);
            description2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The main description shows the late count, and the chart and secondary text show the late
     * share, rounded. Late 3 and on-time 9 give a total of 12 and 3/12 = 0.25, so 25. A kpiValue
     * of another class throws ClassCastException here.
     */
    public void bindArrivalView(Insight insight) {
        this.insight = insight;
        ArrivingKpiValue kpiValue = (ArrivingKpiValue) insight.kpiValue;

        title.setText(insight.getTarget().getLabel().toUpperCase());
        title2.setText(R.string.shipments);

        int totalShipments = kpiValue.onTimeArrival + kpiValue.lateArrival;
        // A zero total disables display, so the percentage divisions below never divide by zero.
        // The chart animation is still scheduled even when the chart is GONE.
        boolean displayMode = totalShipments != 0;

        if (displayMode) {
            description.setText(kpiValue.lateArrival + "");
            int lateArrivalPercent = 0;
            if (totalShipments != 0) {
                lateArrivalPercent = Math.round(
                        ((float) kpiValue.lateArrival / totalShipments) * 100);
            }
            int onTimeArrivalPercent = 0;
            if (totalShipments != 0) {
                onTimeArrivalPercent = Math.round(
                        ((float) kpiValue.onTimeArrival / totalShipments) * 100);
            }
            String text = String.format(getString(R.string.insight_arrival_report_description),
                    lateArrivalPercent);
            description2.setText(text);
            chart.setPercentage(lateArrivalPercent);
        }

        showContent(displayMode);
        setChartAnimation();

    }

    /**
     * The main description lists one formatted line per top carrier, separated by newlines. The
     * chart and secondary text use the average data quality, not the bad/good ratio, and the
     * chart's secondary color changes to blue.
     */
    public void bindCarrierDQView(Insight insight) {
        this.insight = insight;
        CarrierDataQualityKpiValue kpiValue = (CarrierDataQualityKpiValue) insight.kpiValue;

        title.setText(insight.getTarget().getLabel().toUpperCase());
        title2.setText(getString(R.string.top_carriers).toUpperCase());

        int totalShipments = kpiValue.carrierBadData + kpiValue.carrierGoodData;
        boolean displayMode = totalShipments != 0;

        if (displayMode) {
            int lateArrivalPercent = 0;
            if (totalShipments != 0) {
                lateArrivalPercent = Math.round(
                        ((float) kpiValue.carrierBadData / totalShipments) * 100);
            }
            int onTimeArrivalPercent = 0;
            if (totalShipments != 0) {
                onTimeArrivalPercent = Math.round(
                        ((float) kpiValue.carrierGoodData / totalShipments) * 100);
            }

            StringBuilder builder = new StringBuilder();
            boolean isFirst = true;
            for (CarrierData topCarrier : kpiValue.getTopCarriersList()) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    builder.append("\n");
                }
                String template = getString(R.string.carrier_dq_template);
                String text = String.format(template, topCarrier.carrierName,
                        topCarrier.getQuanityPercentage());
                builder.append(text);
            }

            description.setText(builder.toString());
            // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
            // scaling it twice. The int cast truncates, so 28.7 becomes 28.
            int textSize = (int) mContext.getResources().getDimension(R.dimen.text_size_14);
            description.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            String text = String.format(
                    getString(R.string.insight_carrier_dq_report_description),
                    kpiValue.getAverageDataQuality());
            description2.setText(text);
            chart.setPercentage(kpiValue.getAverageDataQuality());
            chart.setSecondaryColor(mContext.getResources().getColor(R.color.chart_blue));
        }

        showContent(displayMode);
        setChartAnimation();
    }

    /**
     * Counts not-delivered against the total. One not delivered and two delivered give 1/3 ≈ 33.3,
     * which rounds to 33 and feeds both the description text and the chart.
     */
    public void bindDeliveryView(Insight insight) {
        this.insight = insight;
        DeliveryKpiValue kpiValue = (DeliveryKpiValue) insight.kpiValue;

        title.setText(insight.getTarget().getLabel().toUpperCase());
        title2.setText(R.string.shipments);

        int totalShipments = kpiValue.deliveredYesterday + kpiValue.notDeliveredYesterday;
        boolean displayMode = totalShipments != 0;

        if (displayMode) {
            description.setText(kpiValue.notDeliveredYesterday + "");
            int notShippedPercent = 0;
            if (totalShipments != 0) {
                notShippedPercent = Math.round(
                        ((float) kpiValue.notDeliveredYesterday / totalShipments) * 100);
            }
            int shippedPercent = 0;
            if (totalShipments != 0) {
                shippedPercent = Math.round(
                        ((float) kpiValue.deliveredYesterday / totalShipments) * 100);
            }
            String text = String.format(getString(R.string.insight_delivery_report_description),
                    notShippedPercent);
            description2.setText(text);
            chart.setPercentage(notShippedPercent);
        }

        showContent(displayMode);
        setChartAnimation();

    }

    /**
     * Same scheme as delivery. Two not shipped out of three give 66.7, which rounds to 67 for the
     * chart and description.
     */
    public void bindShippingView(Insight insight) {
        this.insight = insight;
        ShippingKpiValue kpiValue = (ShippingKpiValue) insight.kpiValue;
        title.setText(insight.getTarget().getLabel().toUpperCase());
        title2.setText(R.string.shipments);
        int totalShipments = kpiValue.shippedYesterday + kpiValue.notShippedYesterday;
        boolean displayMode = totalShipments != 0;

        if (displayMode) {
            description.setText(kpiValue.notShippedYesterday + "");
            int notShippedPercent = 0;
            if (totalShipments != 0) {
                notShippedPercent = Math.round(
                        ((float) kpiValue.notShippedYesterday / totalShipments) * 100);
            }
            int shippedPercent = 0;
            if (totalShipments != 0) {
                shippedPercent = Math.round(((float) kpiValue.shippedYesterday / totalShipments) * 100);
            }
            String text = String.format(getString(R.string.insight_shipping_report_description),
                    notShippedPercent);
            description2.setText(text);
            chart.setPercentage(notShippedPercent);
        }

        showContent(displayMode);
        setChartAnimation();
    }

    /**
     * Renders the root view to a bitmap and saves it in the app's external files directory under
     * the current time in milliseconds plus ".png". The returned file URI is attached as the email
     * stream, and every share writes a new file.
     */
    protected Uri getCardScreenShotUri() {
        File file = new File(mContext.getExternalFilesDir(null), System.currentTimeMillis() + ".png");
        Bitmap bitmap = ImageUtils.getBitmapFromView(getRootView());
        ImageUtils.saveBitmapToFile(bitmap, file);
        return Uri.fromFile(file);
    }

    protected String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Passes the arguments to the resource's format string, for example a count for a plural-style
     * message.
     */
    public final String getString(int resId, Object... objects) {
        return getResources().getString(resId, objects);
    }

    /**
     * Only starts the asynchronous request; the email is composed later in the callback.
     */
    public void onShareClicked() {
        requestShortLink(mShortShareCallback);
    }

    protected void requestShortLink(Callback<ShareShortURL> callback) {
        // The short link is keyed by the bound report's custom query id.
        mInsightsApi.getSharingUrl(insight.getTarget().getCustomQueryId(), "", callback);
    }

    /**
     * Called only after the chooser starts without throwing.
     */
    protected void sendShareAnalytics() {
        // no-op by default; subclasses may override
    }

    /**
     * The mailto URI has an empty address, so the user fills in the recipient. Email data and the
     * screenshot are built before the try block, so their exceptions propagate. Only failures from
     * starting the chooser are caught and logged, and analytics is skipped in that case.
     */
    protected void share() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));

        ShareEmailData data = getEmailData();
        intent.putExtra(Intent.EXTRA_STREAM, getCardScreenShotUri());
        intent.putExtra(Intent.EXTRA_SUBJECT, data.subject);
        intent.putExtra(Intent.EXTRA_TEXT, data.body);

        try {
            mContext.startActivity(Intent.createChooser(intent, "Choose email client"));
            sendShareAnalytics();
        } catch (Exception e) {
            Log.e(TAG, "trying to send email with insight report", e);
        }
    }
}
