/*
 * Presenter that merges query parameters from the view's intent data with the caller's filter,
 * sends the merged map to the API interactor, and tracks each in-flight subscriber so that detach
 * can unsubscribe them all. It registers with the shipments bus in its constructor and unregisters
 * only in detach. Bus filter and follow events are forwarded to the view.
 */
package com.rallavia.shipments.ui.presenter.filter;

import android.net.Uri;
import android.support.v4.util.ArrayMap;

import com.rallavia.common.events.FilterEvent;
import com.rallavia.shipments.eventbus.ShipmentsBus;
import com.rallavia.shipments.eventbus.events.FollowEvent;
import com.rallavia.shipments.network.api.filter.ShipmentApiInteractor;
import com.rallavia.shipments.ui.views.filter.ShipmentListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ShipmentListPresenterImpl implements ShipmentListPresenter {
	List<Subscriber> subscriptions = new ArrayList<>();
	private ShipmentApiInteractor interactor;
	ShipmentListView view;

	public ShipmentListPresenterImpl(ShipmentListView view, ShipmentApiInteractor interactor) {
		this.view = view;
		this.interactor = interactor;
		ShipmentsBus.register(this);
	}

	@Override
	public final void detach() {
		for (Subscriber subscriber : subscriptions) {
			subscriber.unsubscribe();
		}
		subscriptions.clear();
		ShipmentsBus.unregister(this);
	}

	@Override
	public final void loadShipments(String contextPath, Map<String, String> filter) {
		Map<String, String> map = new ArrayMap<>();
		Uri uri = view.getIntentData();
		String text;
		if (uri != null) {
			for (String name : uri.getQueryParameterNames()) {
				text = uri.getQueryParameter(name);
				map.put(name, text);
			}
			// The intent data is used once, so later pages and refreshes load without it.
			view.clearIntentData();
		}
		// The caller's filter entries are put last, so on a shared key they replace the intent
		// value: an intent status=open with a filter status=closed sends closed.
		map.putAll(filter);
		interactor.loadShipments(contextPath, map, new ShipmentListPresenterImpl$ShipmentsSubscriber(this));
	}

	public void onEvent(FilterEvent filterEvent) {
		if (filterEvent.action != FilterEvent.Action.UPDATE) {
			view.onEvent(filterEvent);
		}
	}

	public void onEvent(FollowEvent followEvent) {
		view.onEvent(followEvent);
	}

}
