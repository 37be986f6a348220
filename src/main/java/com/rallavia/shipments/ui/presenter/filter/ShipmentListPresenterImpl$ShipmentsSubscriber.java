/*
 * Subscriber for one shipments request that hands each response to the presenter's view.
 * Registration, completion and error handling come from the base subscriber it extends.
 */
package com.rallavia.shipments.ui.presenter.filter;

import com.rallavia.shipments.network.response.ShipmentsResponse;

final class ShipmentListPresenterImpl$ShipmentsSubscriber extends ShipmentListPresenterImpl$BaseShipmentSubscriber<ShipmentsResponse> {

	private ShipmentListPresenterImpl presenter;

	ShipmentListPresenterImpl$ShipmentsSubscriber(ShipmentListPresenterImpl presenter) {
		super(presenter);
		this.presenter = presenter;
	}

	@Override
	public final void onNext(ShipmentsResponse shipmentsResponse) {
		presenter.view.onShipmentsDownloaded(shipmentsResponse);
	}
}
