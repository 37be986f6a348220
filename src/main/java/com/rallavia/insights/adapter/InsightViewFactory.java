/*
 * Builds and refreshes the card views for insight reports and wires up their filter controls. A
 * card is inflated with a placeholder description and a progress toggle kept as a view tag. It is
 * then bound according to its report's target type and switched to its content state. Tapping the
 * card opens the details screen, passing the report's label, sort options, positive and negative
 * values and custom filter query as intent extras. Each filter label opens a selector dialog.
 * Applying a choice goes through one listener per card, which may change the report period and
 * then posts an update request carrying the report to the handler given at construction.
 */
package com.rallavia.insights.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavia.common.ui.custom.dialog.StyledListSelectorDialog;
import com.rallavia.common.utils.AnimationUtils;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.insights.InsightReportCardView;
import com.rallavia.insights.InsightsConstants;
import com.rallavia.insights.R;
import com.rallavia.insights.model.DateRangeGenerator;
import com.rallavia.insights.model.DateRangeGenerator.Period;
import com.rallavia.insights.model.Insight;
import com.rallavia.insights.model.SelectionItem;
import com.rallavia.insights.model.report.InsightReport;
import com.rallavia.insights.ui.activity.InsightDetailsActivity;
import com.rallavia.insights.ui.delegate.FilterCriterionDelegate;
import com.rallavia.insights.ui.delegate.OnSelectionItemChangedListener;
import com.rallavia.insights.ui.delegate.SingleChoiceFilterCriterionDelegate;

import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public class InsightViewFactory {
    private static final String TAG = "InsightViewFactory";
    /**
     * Tag under which the date-range dialog is shown; onApply compares against it to tell a period
     * choice from the other criteria.
     */
    private static final String TAG_PERIOD = "tag_period";

    private LayoutInflater mInflater;
    Context mContext;
    /**
     * Receives REQUEST_REPORT_UPDATE messages whose object is the InsightReport to reload.
     */
    Handler mRequestHandler;


    /**
     * The context must be a FragmentActivity, because getFragmentManager casts it whenever a
     * filter dialog opens.
     */
    public InsightViewFactory(Context context, Handler requestHandler) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mRequestHandler = requestHandler;
    }

    public View createInsightReportView(Insight insight, ViewGroup parent) {
        View view = createDefault(insight, parent);
        updateInsightReportView(insight, view);

        return view;
    }

    /**
     * Expects a view built by createDefault, since the progress toggle is read from the tag set
     * there; a view without that tag yields a null toggle.
     */
    public void updateInsightReportView(Insight insight, View view) {
        InsightReportCardView reportView = new InsightReportCardView(view);
        // A target type outside these four cases binds nothing, but the filters are still wired
        // and the content state is still shown.
        switch (insight.getTarget().getType()) {
            case SHIPPING:
                reportView.bindShippingView(insight);
                break;
            case ARRIVAL:
                reportView.bindArrivalView(insight);
                break;
            case DELIVERY:
                reportView.bindDeliveryView(insight);
                break;
            case CARRIER_DATA_QUALITY:
                reportView.bindCarrierDQView(insight);
                break;
        }

        // Filter labels are recomputed on every call from the current selections in
        // target.getFilters(), so they reflect the latest checked state.
        initFilterInteraction(insight, view);
        ((ProgressShowToggle) view.getTag(R.string.progress_toggle)).setState(
                ProgressShowToggle.State.CONTENT);
    }

    private View createDefault(final Insight insight, ViewGroup parent) {
        // Not attached to the parent here; the caller decides where the card goes.
        final View view = mInflater.inflate(R.layout.item_insight_report, parent, false);

        ((TextView) view.findViewById(R.id.description)).setText(R.string.no_data_to_display);
        // Must run before updateInsightReportView, which looks up the toggle stored under
        // R.string.progress_toggle.
        initProgressBlock(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The details screen is started from the Runnable handed to animateClick
                    // rather than directly in onClick.
                    AnimationUtils.animateClick(view, new Runnable() {
                        @Override
                        public void run() {
                            // start details activity
                            Intent intent = new Intent(mContext,
                                    InsightDetailsActivity.class);
                            InsightReport report = insight.getTarget();
                            intent.putExtra("flag_title", report.getLabel());
                            intent.putExtra("flag_sort_options", report.getSortOptions());
                            intent.putExtra("flag_positive", report.getPositive());
                            intent.putExtra("flag_negative", report.getNegative());
                            intent.putExtra("flag_custom_filter_query",
                                    report.getCustomFilterQuery());
                            mContext.startActivity(intent);
                        }
                    });
            }
        });
        return view;
    }

    /**
     * One FilterSelectionListener serves all five dialogs of this card. Each dialog delegate is
     * handed the target's selection list itself.
     */
    private void initFilterInteraction(final Insight insight, View rootView) {
        final InsightReport target = insight.getTarget();
        assert target != null;
        // Hiding the date row does not skip its setup below; it still gets its text and click
        // listener.
        rootView.findViewById(R.id.filter_date_range).setVisibility(
                target.isDateRangeFilterAllowed() ? View.VISIBLE : View.GONE);

        final FilterSelectionListener listener = new FilterSelectionListener(insight.getTarget());
        TextView carrierFilter = (TextView) rootView.findViewById(R.id.filter_carrier);
        setFieldText(carrierFilter, target.getFilters().carriers, R.string.all_carriers,
                R.plurals.pl_carriers);
        carrierFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog tags other than TAG_PERIOD make onApply skip period handling and only
                // post the update request.
                StyledListSelectorDialog.newInstance(mContext, getString(R.string.carriers),
                        new FilterCriterionDelegate(listener, target.getFilters().carriers))
                        .show(getFragmentManager(), "carrier_fragment");
            }
        });

        TextView regionFilter = (TextView) rootView.findViewById(R.id.filter_region);
        setFieldText(regionFilter, target.getFilters().regions, R.string.all_regions,
                R.plurals.pl_region);
        regionFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StyledListSelectorDialog.newInstance(mContext, getString(R.string.regions),
                        new FilterCriterionDelegate(listener, target.getFilters().regions))
                        .show(getFragmentManager(), "region_fragment");
            }
        });

        TextView depSiteFilter = (TextView) rootView.findViewById(R.id.filter_departing_sites);
        setFieldText(depSiteFilter, target.getFilters().originSites, R.string.all_departing_sites,
                R.plurals.pl_departing_site);
        depSiteFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StyledListSelectorDialog.newInstance(mContext, getString(R.string.departing_sites),
                        new FilterCriterionDelegate(listener, target.getFilters().originSites))
                        .show(getFragmentManager(), "departing_fragment");
            }
        });

        TextView arrSiteFilter = (TextView) rootView.findViewById(R.id.filter_arriving_sites);
        setFieldText(arrSiteFilter, target.getFilters().destinationSites, R.string.all_arriving_sites,
                R.plurals.pl_arriving_site);
        arrSiteFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StyledListSelectorDialog.newInstance(mContext, getString(R.string.arriving_sites),
                        new FilterCriterionDelegate(listener, target.getFilters().destinationSites)
                ).show(getFragmentManager(), "arriving_fragment");
            }
        });

        TextView dateRangeFilter = (TextView) rootView.findViewById(R.id.filter_date_range);
        // Shows the period's label, then a colon, then the display text DateRangeGenerator builds
        // for that period.
        dateRangeFilter.setText(getString(target.getReportPeriod().getLabelResId()) + ": " +
                DateRangeGenerator.create(target.getReportPeriod()).displayText);
        dateRangeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown under TAG_PERIOD. onApply treats a tag equal to TAG_PERIOD
                // as a period choice.
                StyledListSelectorDialog.newInstance(mContext, getString(R.string.dates),
                        new SingleChoiceFilterCriterionDelegate(
                                listener, wrapPeriod(target.getReportPeriod()))
                ).show(getFragmentManager(), TAG_PERIOD);
            }
        });
    }

    private void initProgressBlock(View view) {
        ProgressShowToggle loader = new ProgressShowToggle(mContext,
                view.findViewById(R.id.progress),
                view.findViewById(R.id.content));
        loader.setMessageRes(R.string.loading);
        view.setTag(R.string.progress_toggle, loader);
    }

    /**
     * Counts the checked items. If none or all are checked, the "all" string is shown; otherwise
     * the plural template gets the count. For example, 2 of 5 regions checked gives the pl_region
     * form for 2, while 0 or 5 shows all_regions. An empty list counts 0, which equals its size,
     * so it also shows "all".
     */
    private void setFieldText(TextView field, ArrayList<SelectionItem> list, int all,
                              int selectedTemplate) {
        int count = 0;
        for (SelectionItem item : list) {
            count = item.checked ? count + 1 : count;
        }
        if (count == 0 || count == list.size()) {
            field.setText(all);
        } else {
            field.setText(getQuantityString(selectedTemplate, count, count));
        }
    }

    /**
     * The count is passed twice by the caller: once to pick the plural form and once as the format
     * argument.
     */
    private String getQuantityString(int id, int quantity, Object... formatArgs) {
        return mContext.getResources().getQuantityString(id, quantity, formatArgs);
    }

    final String getString(int resId) {
        return mContext.getString(resId);
    }

    /**
     * Returns the framework fragment manager of the activity, not the support one, after casting
     * the context.
     */
    final FragmentManager getFragmentManager() {
        return ((FragmentActivity) mContext).getFragmentManager();
    }

    /**
     * Bound to one report; every apply, whatever the dialog, ends in an update request for that
     * report.
     */
    class FilterSelectionListener implements OnSelectionItemChangedListener {
        private final InsightReport mTarget;

        public FilterSelectionListener(InsightReport target) {
            mTarget = target;
        }

        @Override
        public void onApply(String tag, ArrayList<SelectionItem> items) {
            // Only the period dialog changes the report period; other criteria were already edited
            // in the shared lists by their delegates.
            if (TAG_PERIOD.equals(tag)) {
                String selection = null;
                for (SelectionItem item :items) {
                    // When several items are checked, the last one in list order wins. If none is
                    // checked, the period is left unchanged.
                    selection = item.checked ? item.id : selection;
                }
                if (selection != null) {
                    try {
                        // Item ids come from period.name() in wrapPeriod, so they normally map
                        // back. Any other id throws IllegalArgumentException, which is logged, and
                        // the old period is kept.
                        mTarget.setReportPeriod(Period.valueOf(selection));
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
            // Sent even when the period could not be parsed, so the report is reloaded with its
            // current settings.
            mRequestHandler.obtainMessage(InsightsConstants.REQUEST_REPORT_UPDATE, mTarget).sendToTarget();
        }

        /**
         * Cancelling neither restores selections nor requests an update.
         */
        @Override
        public void onCancel(String tag) {

        }
    }

    /**
     * Builds one selection item per display period, with its label, its enum name as id, and
     * checked only for the period equal to sourcePeriod.
     */
    final ArrayList<SelectionItem> wrapPeriod(DateRangeGenerator.Period sourcePeriod) {
        ArrayList<SelectionItem> result = new ArrayList<>();
        for (DateRangeGenerator.Period period : DateRangeGenerator.Period.displayValues()) {
            result.add(new SelectionItem(getString(period.getLabelResId()), period.name(),
                    period.equals(sourcePeriod)));
        }
        return result;
    }
}
