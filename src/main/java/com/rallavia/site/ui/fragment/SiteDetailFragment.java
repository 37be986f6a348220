/*
 * Shows one site's details card after fetching the site by its id. newInstance stores the id and
 * an optional location in the arguments. onViewCreated hides the card and requests the site, and a
 * reply that arrives while the view still exists goes to showSite. showSite hides the progress,
 * shows and binds the card, and sets up the map button. A failure hides the progress and
 * broadcasts the error message while the fragment is attached.
 */
package com.rallavia.site.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.network.models.GeoLocation;
import com.rallavia.common.ui.custom.NetworkErrorView;
import com.rallavia.site.network.api.SitesApi;
import com.rallavia.site.network.model.Site;
import com.rallavia.site.ui.activity.MapDetailsActivity;
import com.rallavia.site.ui.holder.SiteDetailCardViewHolder;
import com.rallavia.transport.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Overview page of a site: its name, tier and type, address and contacts, and a button that shows
 * it on a map.
 */
public class SiteDetailFragment extends Fragment {

    private static final String ARG_SITE_BID = "SiteId";
    private static final String ARG_GEO_LOCATION = "GeoLocation";

    private Site site;

    public static Fragment newInstance(Context context, String siteBid, GeoLocation geoLocation) {
        Bundle args = new Bundle();
        args.putString(ARG_SITE_BID, siteBid);
        // The location may be null, in which case the map button falls back to the site's own
        // location.
        args.putParcelable(ARG_GEO_LOCATION, geoLocation);
        return Fragment.instantiate(context, SiteDetailFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_site_detail, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept hidden until showSite reveals it.
        view.findViewById(R.id.card_view).setVisibility(View.GONE);
        new SitesApi().createApi().getSite(getArguments().getString(ARG_SITE_BID), new Callback<Site>() {
            @Override
            public void success(Site result, Response response) {
                // getView() is null if the view was destroyed before the reply arrived, and then
                // no view is touched.
                if (getView() != null && result != null) {
                    showSite(getView(), result);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null) {
                    view.findViewById(R.id.progress).setVisibility(View.GONE);
                    NetworkErrorView.broadcastMessage(getActivity(), error.getMessage());
                }
            }
        });
    }

    final void showSite(final View view, Site result) {
        // Kept in a field because the map button's click handler reads it later.
        site = result;
        view.findViewById(R.id.progress).setVisibility(View.GONE);
        View card = view.findViewById(R.id.card_view);
        card.setVisibility(View.VISIBLE);
        new SiteDetailCardViewHolder(getActivity(), card).bind(site, card, LayoutInflater.from(getActivity()));

        final GeoLocation geoLocation = getArguments().getParcelable(ARG_GEO_LOCATION);
        View mapButton = view.findViewById(R.id.button_map);
        // The button shows when the site's location is valid or a location was passed in; e.g. no
        // passed location together with an invalid site location hides it.
        mapButton.setVisibility(site.isValidLocation() || geoLocation != null ? View.VISIBLE : View.GONE);
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passed-in location wins over the site's own when both exist.
                MapDetailsActivity.launch(getActivity(), geoLocation != null ? geoLocation : site.getGeoLocation(), site, v, site.name);
            }
        });
    }
}
