/*
 * Holds the title, tier and type labels found in a card view and fills them from a Site. The
 * labels are looked up once in the constructor. bindSite and bind only set text and record the
 * view passed in. getView returns that view, or null before the first bind.
 */
package com.rallavia.site.ui.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.ui.holder.ViewHolder;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.site.network.model.Site;
import com.rallavia.transport.R;

public class SiteTitleViewHolder implements ViewHolder {
    private TextView titleLabel;
    private TextView tierLabel;
    private TextView typeLabel;
    private View rootView;

    public SiteTitleViewHolder(View rootView) {
        titleLabel = rootView.findViewById(android.R.id.title);
        tierLabel = rootView.findViewById(R.id.label_tier);
        typeLabel = rootView.findViewById(R.id.label_type);
    }

    @Override
    public final View getView() {
        return rootView;
    }

    public final void bindSite(Site site, View view) {
        this.rootView = view;

        // The title is whatever Site.toString returns.
        titleLabel.setText(site.toString());
        // Strings come from the application's resources, not from the bound view's context.
        final Resources resources = BaseApplication.getInstance().getResources();
        // Categories are joined with ", ", so {"A", "B"} shows "A, B". A null or empty array shows
        // the not_available text.
        if (null != site.categories && site.categories.length > 0) {
            String categories = TextUtils.join(", ", site.categories);
            tierLabel.setText(categories);
        } else {
            tierLabel.setText(resources.getString(R.string.not_available));
        }

        if (null == site.siteType) {
            // The type passes through toTitleCase in both branches, including the fallback text.
            typeLabel.setText(CommonUtils.toTitleCase(resources.getString(R.string.not_available)));
        } else {
            typeLabel.setText(CommonUtils.toTitleCase(site.siteType));
        }

    }

    @Override
    public final void bind(Object responseObject, View view, LayoutInflater layoutInflater) {
        // A non-Site object throws ClassCastException.
        final Site site = (Site) responseObject;
        bindSite(site, view);
    }
}
