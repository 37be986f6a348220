/*
 * Shows a shipment's transit path as a list headed by the shipment's card. onViewCreated reads the
 * shipment and the poster response from the arguments written by ShipmentDetailsTabFragment.args.
 * It binds them into a card holder built on the inflated header, adds that header as an
 * unselectable row, then sets a CurrentPathAdapter built from the response. onResume logs the
 * screen with the shipment kept from onViewCreated.
 */
package com.rallavia.shipments.ui.fragments.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.ui.adapter.CurrentPathAdapter;
import com.rallavia.shipments.ui.viewholder.ShipmentCardHolder;
import com.rallavia.transport.R;

/**
 * The shipment's card on top, then its path: sites and the carrier lanes between them.
 */
public class TransitTimelineFragment extends Fragment {

    private Shipment shipment;

    public static Fragment newInstance(Shipment shipment, ShipmentPosterResponse response) {
        TransitTimelineFragment fragment = new TransitTimelineFragment();
        fragment.setArguments(ShipmentDetailsTabFragment.args(shipment, response));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transit_timeline, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shipment = (Shipment) getArguments().getSerializable(ShipmentDetailsTabFragment.ARG_SHIPMENT);
        ShipmentPosterResponse response = (ShipmentPosterResponse) getArguments().getSerializable(ShipmentDetailsTabFragment.ARG_POSTER);

        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // Inflated with the list as the parent but not attached, so the header gets list layout
        // params before addHeaderView.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_transit_timeline_list, listView, false);
        // The card shows the declared value and does not open the details again.
        ShipmentCardHolder cardHolder = ShipmentCardHolder.from(header, getActivity());
        cardHolder.enableDeclaredValue(true);
        cardHolder.resetBackground();
        // The card options above are set before bind fills the card from the shipment and the
        // response.
        cardHolder.bind(shipment, response);
        cardHolder.showDeliveredIcon(shipment);
        // Added before setAdapter, and false makes the header unselectable.
        listView.addHeaderView(header, null, false);
        listView.setAdapter(new CurrentPathAdapter(getActivity(), response));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().logScreen("ShipmentTimeline", shipment);
    }
}
