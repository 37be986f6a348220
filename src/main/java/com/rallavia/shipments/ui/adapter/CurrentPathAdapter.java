/*
 * Feeds a list view with a shipment's current path, an array of sites and carrier lanes, and picks
 * a view holder for each element by its location type. The constructor scans the path once to find
 * the current location and the last GPS event. getView passes both indices to the holders so each
 * row can tell past from future. Site rows also decide whether the line segments joining them to
 * the neighboring lanes are drawn dotted, based on those lanes' path types.
 */
package com.rallavia.shipments.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallavia.shipments.network.model.poster.CarrierLanePathElement;
import com.rallavia.shipments.network.model.poster.PathElement;
import com.rallavia.shipments.network.model.poster.SitePathElement;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.ui.viewholder.CarrierLaneViewHolder;
import com.rallavia.shipments.ui.viewholder.SiteViewHolder;

public class CurrentPathAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null: a missing current path becomes an empty array, so the list shows no rows.
     */
    private PathElement[] pathElements;

    /**
     * Index of the first element flagged as the current location, or -1 when none is.
     */
    private int currentIndex;
    /**
     * Index of the last element with a GPS event; stays -1 when no element has one.
     */
    private int gpsIndex = -1;

    public CurrentPathAdapter(Context context, ShipmentPosterResponse shipmentPosterResponse) {
        this.context = context;
        this.pathElements = shipmentPosterResponse.currentPath != null ? shipmentPosterResponse.currentPath : new PathElement[0];
        findCurrentLocation();
        findLastGpsIndex();
    }

    private void findCurrentLocation() {
        currentIndex = -1;
        for (int i = 0; i < pathElements.length; i++) {
            if (pathElements[i].currentLocation) {
                currentIndex = i;
                break;
            }
        }
    }

    private void findLastGpsIndex() {
        for (int i = 0; i < pathElements.length; i++) {
            if (pathElements[i].hasGpsEvent()) {
                gpsIndex = i;
            }
        }
    }

    @Override
    public int getCount() {
        return pathElements.length;
    }

    @Override
    public Object getItem(int position) {
        return pathElements[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewToReturn;

        PathElement element = pathElements[position];

        // The literal is the receiver, so a null location type does not throw here; it falls
        // through to the exception below.
        if ("site".equalsIgnoreCase(element.locationType)) {
            SitePathElement site = (SitePathElement) pathElements[position];
            SiteViewHolder siteViewHolder = SiteViewHolder.from(convertView, context);
            viewToReturn = siteViewHolder.getItemView();
            siteViewHolder.bind(site, currentIndex, position);

            boolean first = position == 0;
            boolean last = position == getCount() - 1;

            // With currentIndex -1 both flags hold for every position, so the whole path is
            // treated as future.
            boolean insideFuture = position >= currentIndex;
            boolean afterCurrent = position > currentIndex;

            // Each site's neighbors must be carrier lanes, or these casts throw
            // ClassCastException. Example: for the path site, lane, site, predicted lane, site
            // with currentIndex 2, site 2 gets topDotted false because 2 > 2 fails, and
            // bottomDotted true because 2 >= 2 and lane 3 is predicted. Site 4 gets topDotted true
            // from lane 3 and bottomDotted false because it is last.
            boolean topDotted = !first && afterCurrent && (((CarrierLanePathElement) getItem(position - 1)).isPathTypeOf("predicted") || ((CarrierLanePathElement) getItem(position-1)).isPathTypeOf("unknown"));
            boolean bottomDotted = !last && insideFuture && (((CarrierLanePathElement) getItem(position + 1)).isPathTypeOf("predicted") || ((CarrierLanePathElement) getItem(position+1)).isPathTypeOf("unknown"));

            siteViewHolder.setDotHighlighted(first);
            siteViewHolder.setStartLineVisible(last);
            siteViewHolder.setLineStates(topDotted, bottomDotted);

        } else if ("carrierLane".equalsIgnoreCase(element.locationType)) {
            CarrierLanePathElement carrierLane = (CarrierLanePathElement) pathElements[position];
            CarrierLaneViewHolder carrierLaneViewHolder = CarrierLaneViewHolder.from(convertView, context);
            viewToReturn = carrierLaneViewHolder.getView();
            carrierLaneViewHolder.bind(carrierLane, currentIndex, position, gpsIndex);

        } else {
            throw new IllegalArgumentException("PathElement.locationType = " + element.locationType + " is not supported !");
        }

        return viewToReturn;
    }


}
