/*
 * Supplies the four tabs of a shipment's details screen, creating for each position a fragment
 * that receives the same shipment and poster response. The page count and the titles both come
 * from the titles array, so its order must match the switch in getItem.
 */
package com.rallavia.shipments.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.ui.fragments.details.ShipmentContactsFragment;
import com.rallavia.shipments.ui.fragments.details.ShipmentContentsFragment;
import com.rallavia.shipments.ui.fragments.details.ShipmentRouteInfoFragment;
import com.rallavia.shipments.ui.fragments.details.TransitTimelineFragment;

public class DetailsPagerAdapter extends FragmentPagerAdapter {

    private final Shipment shipment;

    private final ShipmentPosterResponse response ;

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * The title at index i labels the page getItem builds at position i; adding a title without a
     * matching case makes getItem throw for that position.
     */
    private String titles[] = new String[]{"Shipment", "Content", "Contacts", "Route Info"};

    public DetailsPagerAdapter(FragmentManager fm, Shipment model, ShipmentPosterResponse response) {
        super(fm);
        this.shipment = model;
        this.response = response ;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager does not already hold a
        // fragment for the position, so these fragments are reused across swipes.
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = TransitTimelineFragment.newInstance(shipment, response );
                break;
            case 1:
                fragment = ShipmentContentsFragment.newInstance(shipment, response);
                break;
            case 2:
                fragment = ShipmentContactsFragment.newInstance(shipment, response);
                break;
            case 3:
                fragment = ShipmentRouteInfoFragment.newInstance(shipment, response );
                break;
            default:
                throw new IllegalArgumentException("Unsupported position " + position);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
