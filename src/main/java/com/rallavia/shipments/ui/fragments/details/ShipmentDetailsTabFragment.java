/*
 * Hosts a shipment's detail pages in a ViewPager with matching tabs. newInstance stores the
 * shipment and its poster response in the arguments. onViewCreated reads them back and hands them
 * to a DetailsPagerAdapter on the child fragment manager, and the TabLayout takes its tabs from
 * that pager. The page fragments in this package build and read the same bundle through args and
 * the two keys.
 */
package com.rallavia.shipments.ui.fragments.details;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.ui.adapter.DetailsPagerAdapter;
import com.rallavia.transport.R;

/**
 * The details of one shipment as tabs: timeline, contents, contacts and route info.
 */
public class ShipmentDetailsTabFragment extends Fragment {

    /**
     * Keys that the page fragments in this package also use; renaming one breaks their lookups.
     */
    static final String ARG_SHIPMENT = "flag_shipment";
    static final String ARG_POSTER = "flag_poster";

    /**
     * Both go into the arguments, so a recreated fragment still has them.
     */
    public static ShipmentDetailsTabFragment newInstance(Shipment shipment, ShipmentPosterResponse response) {
        ShipmentDetailsTabFragment fragment = new ShipmentDetailsTabFragment();
        fragment.setArguments(args(shipment, response));
        return fragment;
    }

    static Bundle args(Shipment shipment, ShipmentPosterResponse response) {
        Bundle args = new Bundle();
        // Either value may be null; the contents and route info pages check the response for null
        // before using it.
        args.putSerializable(ARG_SHIPMENT, shipment);
        args.putSerializable(ARG_POSTER, response);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tabs_with_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Shipment shipment = (Shipment) getArguments().getSerializable(ARG_SHIPMENT);
        ShipmentPosterResponse response = (ShipmentPosterResponse) getArguments().getSerializable(ARG_POSTER);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        viewPager.setAdapter(new DetailsPagerAdapter(getChildFragmentManager(), shipment, response));
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Called after setAdapter so that the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
