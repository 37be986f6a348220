/*
 * Reuses or inflates a site feed card and fills it with the site title, part and product counts,
 * and country. A view is reused only when its tag's class is exactly this class; otherwise the
 * card layout is inflated fresh. The holder claims the view by setting itself as the tag, then
 * caches the view's labels and title holder. These caches are rebuilt only when the view's tag is
 * not this holder.
 */
package com.rallavia.site.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallavia.common.network.models.Address;
import com.rallavia.common.ui.holder.ViewHolder;
import com.rallavia.site.network.model.AffectedItems;
import com.rallavia.site.network.model.Site;
import com.rallavia.transport.R;

public class SiteListItemViewHolder implements ViewHolder {

    private View rootView;

    private TextView partCountLabel;
    private TextView productCountLabel;
    private TextView locationLabel;
    private SiteTitleViewHolder titleViewHolder;
    private View mapButton;


    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final void bind(Object o, View view, LayoutInflater layoutInflater) {
        final Site site = (Site) o;
        View itemView = view;
        // Create event view
        if (null == view ||
                null == view.getTag() || !SiteListItemViewHolder.class.equals(view.getTag().getClass())) {
            // With a null root the inflated card is returned unattached.
            itemView = layoutInflater.inflate(R.layout.card_feed_item_site, null, false);
        }

        // If we're not the owner of this view, make ourself the owner of this view
        if (!equals(itemView.getTag())) {
            rootView = itemView;
            rootView.setTag(this);
            titleViewHolder = new SiteTitleViewHolder(rootView);
            mapButton = rootView.findViewById(R.id.button_map);
            productCountLabel = rootView.findViewById(R.id.label_num_products);
            partCountLabel = rootView.findViewById(R.id.label_num_parts);
            locationLabel = rootView.findViewById(R.id.label_location);

        }

        titleViewHolder.bindSite(site, itemView);
        final AffectedItems affectedItems = site.affectedItems;
        if (null != affectedItems) {
            // A null count shows "0"; a partCount of 12 shows "12".
            partCountLabel.setText((affectedItems.partCount != null) ? affectedItems.partCount.toString() : "0");
            productCountLabel.setText((affectedItems.productCount != null) ? affectedItems.productCount.toString() : "0");
        } else {
            // With no affectedItems both counts show "0" rather than keeping values from an
            // earlier site.
            partCountLabel.setText("0");
            productCountLabel.setText("0");
        }

        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        final Address address = site.address;
        // The label shows the country when one is present and is cleared otherwise.
        if (null != address && null != address.country) {
            locationLabel.setText(address.country);
        } else {
            locationLabel.setText("");
        }
    }
}
