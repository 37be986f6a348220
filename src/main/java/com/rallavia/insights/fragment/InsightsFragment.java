/*
 * Loads a header logo and four insight reports, and lays the reports out in display order under
 * the logo. onViewCreated starts the logo download and the data chain. An optional deep-link
 * filter leads to the shared filter list, which leads to one merged request per report. Each
 * Insight that arrives gets a view built and stored in reportMap, and the views are added to the
 * container only once every request completes. The Handler given to the view factory routes
 * UPDATE_REPORT messages back into this fragment, which reloads a single report into its existing
 * view. All subscriptions go into one list, and onDestroyView cancels them together.
 */
package com.rallavia.insights.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallavia.common.ui.custom.NetworkErrorView;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.insights.R;
import com.rallavia.insights.adapter.InsightViewFactory;
import com.rallavia.insights.model.Insight;
import com.rallavia.insights.model.report.ArrivalReport;
import com.rallavia.insights.model.report.CarrierDataQualityReport;
import com.rallavia.insights.model.report.DeliveryReport;
import com.rallavia.insights.model.report.InsightReport;
import com.rallavia.insights.model.report.ShippingReport;
import com.rallavia.insights.network.api.InsightsApiBuilder;
import com.rallavia.insights.network.api.InsightsApiBuilder.InsightsApi;
import com.rallavia.insights.network.filter.FiltersResponse;
import com.rallavia.insights.network.filter.InsightFilterResponse;
import com.rallavia.insights.network.models.HeaderResponse;
import com.rallavia.shipments.network.response.CustomQueryId;
import com.rallavia.shipments.ui.custom.ObservableScrollView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Shows the shipping, delivery, arrival and carrier data quality reports
 * below a downloaded header logo.
 */
public class InsightsFragment extends BaseFragment implements Handler.Callback {

    private static final String TAG = "InsightFragment";
    private static final String FLAG_COLORIZE = "flag_colorize";
    /**
     * Message.what code handled by handleMessage; any other code is reported as unhandled.
     */
    private static final int UPDATE_REPORT = 100001;

    private ObservableScrollView mScrollView;
    ImageView mLogoView;
    ViewGroup mDetailsContainer;
    private View mProgress;

    private boolean mIsColorize;

    /**
     * Width over height of the logo. Stays at 2.0 until a bitmap loads and
     * calculatePhotoAspectRatio overwrites it.
     */
    private float PHOTO_ASPECT_RATIO = 2.0f;
    boolean mHasPhoto;

    private int mPhotoHeightPixels;
    private ConnectivityManager mConnectivityManager;

    /**
     * Built once in onCreate. Because the instance is retained, the same report objects carry
     * their filters and custom query ids across view recreations.
     */
    private List<InsightReport> reportList;
    List<Insight> downloadedInsights;
    /**
     * Keyed by the report an Insight targets, so updateReport can find the view for a report
     * carried in a Message.
     */
    Map<InsightReport, View> reportMap = new HashMap<>();

    InsightViewFactory viewFactory;

    InsightsApi mInsightsApi;
    private Handler requestHandler;
    private List<Subscription> reportSubscriptionList;

    public static InsightsFragment newInstance() {
        return newInstance(false);
    }

    /**
     * The colorize flag is stored in the arguments and read back in onCreate into mIsColorize.
     */
    public static InsightsFragment newInstance(boolean isColorize) {
        Bundle args = new Bundle();

        args.putBoolean(FLAG_COLORIZE, isColorize);

        InsightsFragment fragment = new InsightsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initApi() {
        mInsightsApi = new InsightsApiBuilder().createApi();
    }

    /**
     * The order of insertion does not fix the screen order, because onInsightsDownloadCompleted
     * sorts by each report's display position.
     */
    private void createReportList() {
        reportList = new ArrayList<>(4);

        reportList.add(new ShippingReport());
        reportList.add(new DeliveryReport());
        reportList.add(new ArrivalReport());
        reportList.add(new CarrierDataQualityReport());

        reportSubscriptionList = new ArrayList<>();
    }

    @Override
    protected String getScreenName() {
        return "InsightReports";
    }

    /**
     * Returning false for unknown codes lets the Handler fall through to its own handleMessage.
     */
    @Override
    public boolean handleMessage(final Message msg) {

        boolean handled = true;

        switch (msg.what) {
            case UPDATE_REPORT:
                updateReport(msg);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * msg.obj must be a report whose view is already in reportMap, which means a full download
     * must have created it; otherwise this throws. The ProgressShowToggle stored in the view's tag
     * is switched to PROGRESS, and the fresh Insight is then written into that same view rather
     * than into a new one.
     */
    private void updateReport(final Message msg) {
        final InsightReport report = (InsightReport) msg.obj;
        final View view = reportMap.get(report);

        if(report == null || view == null) {
            throw new IllegalArgumentException("Cant update report");
        }

        final ProgressShowToggle progressShowToggle = (ProgressShowToggle) view.getTag(R.string.progress_toggle);
        progressShowToggle.setState(ProgressShowToggle.State.PROGRESS);

        // bindFragment delivers results on the main thread and stops them once the fragment is
        // gone, so updating the view in the callback touches the UI from the right thread.
        final Subscription subscription = AppObservable.bindFragment(this, observeInsight(report))
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Insight>() {
                    @Override
                    public void call(final Insight insight) {
                        viewFactory.updateInsightReportView(insight, view);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        onInsightError(throwable);
                    }
                });

        reportSubscriptionList.add(subscription);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so onCreate and its API, report list and
        // handler setup run once per instance, while onViewCreated refetches for every new view.
        setRetainInstance(true);

        initApi();
        createReportList();

        // Used only by showError to tell a server error apart from a missing connection.
        mConnectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        requestHandler = new Handler(this);
        viewFactory = new InsightViewFactory(getActivity(), requestHandler);

        if(getArguments() != null) {
            mIsColorize = getArguments().getBoolean(FLAG_COLORIZE);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_insights, container, false);

        mScrollView = (ObservableScrollView) root.findViewById(R.id.scrollView);
        mLogoView = (ImageView) root.findViewById(R.id.logo);
        mDetailsContainer = (ViewGroup) root.findViewById(R.id.detailsContainer);
        mProgress = root.findViewById(R.id.progress);

        return root;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The progress indicator is shown before any request starts and is hidden either by
        // onInsightError or by onInsightsDownloadCompleted.
        showProgress();
        downloadHeaderImage();
        fetchData();
    }


    /**
     * Example: an 800x400 bitmap gives 800 / 400.0 = 2.0. The float cast keeps integer division
     * from truncating, for instance 500 / 300 would give 1 instead of about 1.67.
     */
    final void calculatePhotoAspectRatio(final int width, final int height) {
        PHOTO_ASPECT_RATIO = width / (float) height;
    }

    /**
     * Example: with a logo width of 1080 and an aspect ratio of 2.0, the height is 540. A scroll
     * view 1200 high caps it at 800, so 540 stands and the top margin becomes (int)(0.9 * 540) =
     * 486. The container therefore overlaps the bottom tenth of the photo. Without a photo both
     * values are 0. Layout params are reset only when the margin actually changes, to avoid an
     * extra layout pass.
     */
    final void recomputePhotoAndScrollingMetrics() {
        mPhotoHeightPixels = 0;
        if(mHasPhoto) {
            mPhotoHeightPixels = (int) (mLogoView.getWidth() / PHOTO_ASPECT_RATIO);
            mPhotoHeightPixels = Math.min(mPhotoHeightPixels, mScrollView.getHeight() * 2 / 3);
        }

        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mDetailsContainer.getLayoutParams();
        final int margin = (int) (0.9 * mPhotoHeightPixels);
        if(lp.topMargin != margin) {
            lp.topMargin = margin;
            mDetailsContainer.setLayoutParams(lp);
        }
    }

    final void colorize(final Bitmap bitmap) {
        mScrollView.setBackgroundResource(R.color.screen_background_grey);
    }

    /**
     * Held in a field because Picasso keeps targets only weakly. The same reference lets
     * onDestroyView cancel the request.
     */
    Target mLoadLogoTarget = new Target() {

        // The aspect ratio has to be set before recomputePhotoAndScrollingMetrics runs, because it
        // divides the logo width by that ratio. bringToFront then draws the details over the
        // overlapping part of the logo.
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
            calculatePhotoAspectRatio(bitmap.getWidth(), bitmap.getHeight());

            mHasPhoto = true;

            if(mLogoView != null) {
                mLogoView.setImageBitmap(bitmap);
            }

            colorize(bitmap);

            recomputePhotoAndScrollingMetrics();
            mDetailsContainer.bringToFront();
        }

        // A failed load clears the top margin, so the details start at the top.
        @Override
        public void onBitmapFailed(final Drawable errorDrawable) {
            mHasPhoto = false;
            recomputePhotoAndScrollingMetrics();
        }

        @Override
        public void onPrepareLoad(final Drawable placeHolderDrawable) {
        }
    };

    /**
     * Picasso is asked for the logo only after the header request succeeds. On failure nothing is
     * loaded, and the details keep whatever margin they already have.
     */
    private void downloadHeaderImage() {
        mInsightsApi.getHeader(new Callback<HeaderResponse>() {

            @Override
            public void success(final HeaderResponse response, final Response resp) {
                Picasso.with(getActivity()).load(response.getLogoUrl())
                        .placeholder(R.drawable.default_detail_photo)
                        .error(R.drawable.default_detail_photo)
                        .into(mLoadLogoTarget);
            }

            @Override
            public void failure(final RetrofitError error) {

            }
        });
    }

    /**
     * A launch Intent with data is treated as a deep link. Its customQueryId query parameter
     * fetches an extra insight filter, and if that request fails the flow continues without the
     * filter.
     */
    private void fetchData() {
        Intent mIntent = getActivity().getIntent();
        if(mIntent.getData() != null) {
            Uri data = mIntent.getData();
            String customId = data.getQueryParameter("customQueryId");
            mInsightsApi.getInsightFilters(customId, new Callback<InsightFilterResponse>() {
                @Override
                public void success(InsightFilterResponse responseFilter, Response response) {
                    downloadFiltersAndReports(responseFilter);
                }

                @Override
                public void failure(RetrofitError error) {
                    downloadFiltersAndReports();
                }
            });
        } else {
            downloadFiltersAndReports();
        }
    }

    final void downloadFiltersAndReports() {
        downloadFiltersAndReports(null);
    }

    /**
     * responseFilter travels unchanged to downloadInsightReports. If the shared filters fail to
     * load, both arguments are passed as null, so the deep-link filter is dropped as well.
     */
    final void downloadFiltersAndReports(final InsightFilterResponse responseFilter) {
        mInsightsApi.getFilters(new Callback<FiltersResponse>() {
            @Override
            public void success(final FiltersResponse response, final Response resp) {
                downloadInsightReports(response, responseFilter);
            }

            @Override
            public void failure(final RetrofitError retrofitError) {
                downloadInsightReports(null, null);
            }
        });
    }

    /**
     * Every report gets the shared filters. Only the report whose negative type id equals
     * responseFilter.insightType also merges the deep-link filter; for example, with insightType
     * equal to the delivery report's negative id, only that report changes. The per-report
     * observables are merged, so their results can arrive in any order.
     */
    final void downloadInsightReports(final FiltersResponse filters,
                                      final InsightFilterResponse responseFilter) {

        List<Observable<Insight>> fetchInsight = new ArrayList<>();
        for(InsightReport report : reportList) {
            report.setFilters(filters);
            if(responseFilter != null && !TextUtils.isEmpty(responseFilter.insightType)) {
                if(report.getNegative().getId().equals(responseFilter.insightType)) {
                    report.mergeFilters(responseFilter);
                }
            }
            fetchInsight.add(observeInsight(report));
        }

        final Subscription subscription =
                AppObservable.bindFragment(this, Observable.merge(fetchInsight))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Insight>() {
                                       @Override
                                       public void call(final Insight insight) {
                                           onInsightReceived(insight);
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(final Throwable error) {
                                           onInsightError(error);
                                       }
                                   }, new Action0() {
                                       @Override
                                       public void call() {
                                           onInsightsDownloadCompleted();
                                       }
                                   }
                        );
        reportSubscriptionList.add(subscription);
    }

    /**
     * String.valueOf keeps Log.e from receiving null when the throwable has no message.
     */
    final void onInsightError(final Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()));
        showError(error.getMessage());
        hideProgress();
    }

    /**
     * The view is built here but not attached. Attachment waits for completion so that reports
     * arriving out of order can be sorted first.
     */
    final void onInsightReceived(final Insight insight) {

        if(downloadedInsights == null) {
            downloadedInsights = new ArrayList<>(reportList.size());
        }

        downloadedInsights.add(insight);

        final View view = viewFactory.createInsightReportView(insight, mDetailsContainer);
        reportMap.put(insight.getTarget(), view);
    }

    /**
     * Example: insights targeting reports with display positions 2, 0 and 1 are attached as 0, 1,
     * 2. Clearing the list afterwards keeps a later download from attaching the same insights
     * twice.
     */
    final void onInsightsDownloadCompleted() {

        Collections.sort(downloadedInsights, new Comparator<Insight>() {
            @Override
            public int compare(final Insight left, final Insight right) {
                final int leftPos = left.getTarget().getDisplayPosition();
                final int rightPos = right.getTarget().getDisplayPosition();

                if(leftPos < rightPos) {
                    return -1;
                } else if(leftPos == rightPos) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        for(Insight insight : downloadedInsights) {
            View view = reportMap.get(insight.getTarget());
            if(view != null) {
                mDetailsContainer.addView(view);
            }
        }

        downloadedInsights.clear();

        hideProgress();

    }

    /**
     * If any network is connected or connecting, the server message is shown; otherwise a
     * no-connection text is broadcast instead.
     */
    private void showError(final String message) {
        mDetailsContainer.setVisibility(View.GONE);
        mLogoView.setVisibility(View.GONE);

        String fullMessage = "";

        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();

        if(networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            fullMessage = "error : " + message;
        } else {
            fullMessage = "woops, no internet connection!";
        }

        // show error
        NetworkErrorView.broadcastMessage(getActivity(), fullMessage);
    }

    private void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
        mDetailsContainer.setVisibility(View.INVISIBLE);
    }

    private void hideProgress() {
        mProgress.setVisibility(View.GONE);
        mDetailsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Both the subscriptions and the logo request are cancelled here, because their callbacks
     * touch views that this view's destruction invalidates. The list is cleared because the
     * retained instance reuses it for the next view.
     */
    @Override
    public void onDestroyView() {
        if(reportSubscriptionList != null) {
            for(Subscription subscription : reportSubscriptionList) {
                subscription.unsubscribe();
            }
            reportSubscriptionList.clear();
        }
        // Stops the logo load so its callback cannot run against a destroyed view.
        Picasso.with(getActivity()).cancelRequest(mLoadLogoTarget);

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Two chained requests: the report's negative type id and filter query first yield a custom
     * query id, which is stored on the report before getReportRequestParams builds the insight
     * request. The map step then ties the resulting Insight back to this report, which is what
     * reportMap and the sort rely on.
     */
    private Observable<Insight> observeInsight(final InsightReport report) {
        return mInsightsApi.observeInsightCustomQueryId(report.getNegative().getId(), report.getCustomFilterQuery()).flatMap(new Func1<CustomQueryId, Observable<Insight>>() {
            @Override
            public Observable<Insight> call(CustomQueryId customQueryId) {
                report.setCustomQueryId(customQueryId.id);
                return mInsightsApi.observeInsight(report.getReportRequestParams());
            }
        }).map(new Func1<Insight, Insight>() {
            @Override
            public Insight call(Insight insight) {
                return insight.setTargetWithSortOptions(report);
            }
        });
    }

}
