/*
 * Binds a Site into a detail card: the shared title labels first, then the base class's address
 * and contact rows.
 */
package com.rallavia.site.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rallavia.site.network.model.Site;

public class SiteDetailCardViewHolder extends ContactDetailCardViewHolder<Site> {
    private SiteTitleViewHolder titleViewHolder;

    public SiteDetailCardViewHolder(Context context, View itemView) {
        super(context);
        // The title labels are looked up once in this itemView, and later binds only set their
        // text.
        titleViewHolder = new SiteTitleViewHolder(itemView);
    }

    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final void bind(Site responseObject, View view, LayoutInflater inflater) {
        // super.bind is what sets rootView, so getView returns null until the first bind.
        titleViewHolder.bindSite(responseObject, view);
        super.bind(responseObject, view, inflater);
    }
}
