/*
 * Connects a shipment's map screen to its poster response. The constructor sets the title and both
 * adapters on the view. If the response has a current path, it also highlights the last reported
 * location, adds a circle for each nearby event and draws the route with its markers. The list
 * adapter shows a header row with the event count, then one row per event. Clicking a row opens
 * the event pager at that event, and selecting a page zooms the map to the event and sets an "n of
 * m" title. Both adapters read the shared response field, so their counts and rows stay in step.
 */
package com.rallavia.shipments.ui.presenter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.TimeUtils;
import com.rallavia.shipments.interfaces.view.ShipmentMapEventsView;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.model.GeoLocation;
import com.rallavia.shipments.network.model.poster.CarrierLanePathElement;
import com.rallavia.shipments.network.model.poster.PathElement;
import com.rallavia.shipments.network.model.poster.SitePathElement;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.network.response.ShipmentPosterResponse.EventImpact;
import com.rallavia.shipments.ui.viewholder.MapEventViewHolder;
import com.rallavia.shipments.ui.viewholder.MapHeaderViewHolder;
import com.rallavia.shipments.ui.viewholder.MapListItemViewHolder;
import com.rallavia.shipments.ui.viewholder.MapListItemViewHolder$OnItemClickListener;
import com.rallavia.shipments.utils.MapUtils;
import com.rallavia.transport.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Arrays;
import java.util.Date;

/**
 * Registered as a page listener so that page selection drives map zoom and the title.
 */
public class ShipmentMapEventsPresenter implements OnPageChangeListener {

	/**
	 * Read once when the class loads, so it stays fixed for the process. It is true only if the
	 * current user's applications list "exposure".
	 */
	public static final boolean exposureEnabled = Arrays.asList(BaseApplication.getLoginPreferences().getUserCurrent().applications).contains("exposure");

	private final EventListAdapter eventListAdapter = new EventListAdapter();
	/**
	 * Its event count also sizes the list header and is passed to fitBounds.
	 */
	final PageAdapter pageAdapter = new PageAdapter();

	final ShipmentMapEventsView view;
	ShipmentPosterResponse response;

	/**
	 * This presenter's view renders the shipments' events nearby.
	 *
	 * @param   view
	 *          A view to bind data to, indicate progressing, and show list of events nearby the shipment.
	 * @param   shipment
	 *          The shipment to show.
	 * @param   response
	 *          The information regarding the shipment and the events nearby it.
	 */
	public ShipmentMapEventsPresenter(ShipmentMapEventsView view, Shipment shipment, ShipmentPosterResponse response) {
		this.view = view;
		this.response = response;

		this.view.showTitle(shipment.shipmentBid);
		this.view.setListAdapter(eventListAdapter);
		this.view.setPagerAdapter(pageAdapter);
		// Without a current path, no location highlight, impact circles or route are drawn, though
		// both adapters still list the events.
		if (response.currentPath != null) {
			if (response.lastUpdateGeoLocation != null) {
				this.view.highlightLocation(new LatLng(response.lastUpdateGeoLocation.latitude, response.lastUpdateGeoLocation.longitude), shipment.late);
			}

			addEventImpactCircles();
			drawRoute(response);
		}
	}

	private void addEventImpactCircles() {
		if (response.eventImpact != null) {
			for (int i = 0; i < response.eventImpact.length; i++) {
				EventImpact eventImpact = response.eventImpact[i];
				// A "km" unit, in any letter case, is multiplied by 1000; any other unit is passed
				// unchanged. For example, 2.5 km becomes 2500 and 800 stays 800, and the int cast
				// drops any fraction.
				int conversionFactor = "km".equalsIgnoreCase(eventImpact.radius.unit) ? 1000 : 1;
				this.view.addImpactCircle(new LatLng(eventImpact.geoLocation.latitude, eventImpact.geoLocation.longitude), (int) (eventImpact.radius.value * conversionFactor));
			}
		}
	}

	private void drawRoute(ShipmentPosterResponse response) {
		// draw navigation markers and locations on the map.
		final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		LatLng lastGeoStep = null;
		boolean centerSet = false;
		boolean hasPoints = false;

		for (int i = 0; i < response.currentPath.length; i++) {
			PathElement pathElement = response.currentPath[i];
			if (pathElement instanceof SitePathElement) {
				SitePathElement siteStop;
				final LatLng stopGeoLocation;
				// Off route, the neighbouring lane decides which site is marked: the next lane for
				// the first element, otherwise the previous one. If that lane's path is unknown,
				// the marker goes on the last element of the path instead of this site. That
				// neighbour must be a CarrierLanePathElement, or the cast throws.
				if (!response.isOnRoute && !MapUtils.isPathKnown(i == 0 ? (CarrierLanePathElement) response.currentPath[1] : (CarrierLanePathElement) response.currentPath[i - 1])) {
					siteStop = (SitePathElement) response.currentPath[response.currentPath.length - 1];
					stopGeoLocation = new LatLng(siteStop.site.address.geoLocation.latitude, siteStop.site.address.geoLocation.longitude);
					view.addMarker(stopGeoLocation, MapUtils.formatAddress(siteStop.site), siteStop.site.name, siteStop.site.type.markerId);
				} else {
					siteStop = (SitePathElement) pathElement;
					stopGeoLocation = new LatLng(siteStop.site.address.geoLocation.latitude, siteStop.site.address.geoLocation.longitude);
					view.addMarker(stopGeoLocation, MapUtils.formatAddress(siteStop.site), siteStop.site.name, siteStop.site.type.markerId);
				}
				// Every marked site widens the camera bounds, whichever site was chosen.
				boundsBuilder.include(stopGeoLocation);
				hasPoints = true;
			} else if (pathElement instanceof CarrierLanePathElement) {
				CarrierLanePathElement laneElement = (CarrierLanePathElement) response.currentPath[i];
				if (laneElement.carrierLane != null) {
					for (int j = 0; j < laneElement.carrierLane.path.length; j++) {
						// Each path row is read as a latitude, longitude pair.
						double latitude = laneElement.carrierLane.path[j][0];
						double longitude = laneElement.carrierLane.path[j][1];
						final LatLng geoStep = new LatLng(latitude, longitude);
						boundsBuilder.include(geoStep);
						hasPoints = true;

						// Steps on an unknown path add the last known step, or this step if none
						// is known yet, to the alternate path. Known steps extend the path and
						// become the new last known step.
						if (!response.isOnRoute && !MapUtils.isPathKnown(laneElement)) {
							// centerSet records that the alternate path has at least one point, so
							// it is drawn after the loop. For a known step A followed by unknown
							// steps B and C, A is added twice to the alternate path, and B and C
							// are not added.
							if (lastGeoStep == null) {
								this.view.addAlternatePathPoint(geoStep);
								centerSet = true;
							} else {
								this.view.addAlternatePathPoint(lastGeoStep);
								centerSet = true;
							}
						} else {
							// Only known steps update lastGeoStep, so unknown steps never move it.
							this.view.addPathPoint(geoStep);
							lastGeoStep = geoStep;
						}
					}
				}
			}
		}

		// The path is drawn after the loop, and the alternate path only when a center was set.
		this.view.drawPath();

		if (centerSet) {
			this.view.drawAlternatePath();
		}

		// LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
		// fitBounds is skipped for a path with no sites or lane points.
		if (hasPoints) {
			this.view.fitBounds(boundsBuilder.build(), pageAdapter.getCount());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page positions match eventImpact indexes one to one. Pages exist only when eventImpact
		// is non-null, since getCount returns 0 otherwise.
		GeoLocation geoLocation = response.eventImpact[position].geoLocation;
		// The raw radius value is doubled with no unit conversion, unlike the impact circles, so a
		// radius value of 3 gives 6.
		double radiusInMiles = 2 * response.eventImpact[position].radius.value;
		this.view.zoomToRadius(new LatLng(geoLocation.latitude, geoLocation.longitude), radiusInMiles);
		// Positions are zero-based, so the first of 4 pages passes 1 and 4 to the format.
		this.view.showTitle(BaseApplication.getInstance().getString(R.string.num_of_num, Integer.valueOf(position + 1), Integer.valueOf(pageAdapter.getCount())));
	}

	/**
	 * Adapter to bind nearby events that may or may not impact the shipment from being delivered on time.
	 */
	private class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * The header's count text is set on the first bind that has events; later binds leave it
		 * unchanged.
		 */
		private boolean countShown = false;
		private MapListItemViewHolder$OnItemClickListener itemClickListener = new MapListItemViewHolder$OnItemClickListener() {
			@Override
			public final void onItemClick(int position) {
				// The row's stored position is already shifted past the header, so row 1 opens
				// page 0.
				ShipmentMapEventsPresenter.this.view.showEventList();
				ShipmentMapEventsPresenter.this.view.selectPage(position);
			}
		};

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// View type 0 is the header, which is built with the event count; any other type is an
			// event row.
			return viewType == 0 ? view.createViewHolder(parent, pageAdapter.getCount()) : view.createListItemViewHolder(parent);
		}

		@SuppressWarnings("MagicNumber")
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (position == 0) {
				int eventImpacts = pageAdapter.getCount();
				MapHeaderViewHolder mapHeaderViewHolder = (MapHeaderViewHolder) holder;
				if (!countShown && eventImpacts > 0) {
					mapHeaderViewHolder.showEventsCount(holder.itemView.getResources().getQuantityString(R.plurals.num_events, eventImpacts, eventImpacts));
					countShown = true;
				}
			} else {
				// Removes the header offset, so list row 1 shows event 0.
				position--;
				MapListItemViewHolder listItemViewHolder = (MapListItemViewHolder) holder;
				EventImpact eventImpact = response.eventImpact[position];
				listItemViewHolder.setTitle(eventImpact.title);
				// Status and relative start time are set only when the current GMT time is
				// available.
				Date now = TimeUtils.nowInZone("GMT");
				if (now != null) {
					listItemViewHolder.setActivityStatus("");
					listItemViewHolder.setTime(TimeUtils.formatRelativeBetween(eventImpact.startTime, now));
				}
				listItemViewHolder.setPosition(position);
				listItemViewHolder.setOnItemClickListener(itemClickListener);
			}
		}

		@Override
		public int getItemCount() {
			// A null response gives no rows, and null events give only the header; otherwise there
			// is one row per event plus the header, so 3 events give 4 rows.
			return response == null ? 0 : response.eventImpact == null ? 1 : response.eventImpact.length + 1;
		}

		@Override
		public long getItemId(int position) {
			return response.eventImpact[position].hashCode();
		}

		@Override
		public int getItemViewType(int position) {
			// Only the first row is the header; every other row is an event.
			return position == 0 ? 0 : 1;
		}
	}

	/**
	 * Adapter to bind the description of the events nearby.
	 */
	class PageAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final MapEventViewHolder eventViewHolder = view.createEventViewHolder(container);
			eventViewHolder.setBody(response.eventImpact[position].description);

			EventImpact eventImpact = response.eventImpact[position];
			eventViewHolder.setTitle(eventImpact.title);
			Date now = TimeUtils.nowInZone("GMT");
			if (now != null) {
				eventViewHolder.setActivityStatus("");
				eventViewHolder.setTime(TimeUtils.formatRelativeBetween(eventImpact.startTime, now));
			}

			// Users with the "exposure" application get a link to the event's source; all other
			// users get a "learn more" action that opens the source site.
			if (exposureEnabled) {
				eventViewHolder.setOpenSourceListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Captures position, so the click opens the source of the event this page
						// was built for.
						view.openEventSource(response.eventImpact[position].supplyChainEventUUID);
					}
				});
			} else {
				eventViewHolder.showLearnMore();
				eventViewHolder.setLearnMoreListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						view.openSourceSite();
					}
				});
			}

			// The page's view serves as its own key: isViewFromObject compares by identity, and
			// destroyItem removes that same view.
			container.addView(eventViewHolder.getView());
			return eventViewHolder.getView();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// Returns 0 when there is no response or no events, which leaves the pager empty.
			return response == null ? 0 : response.eventImpact == null ? 0 : response.eventImpact.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
