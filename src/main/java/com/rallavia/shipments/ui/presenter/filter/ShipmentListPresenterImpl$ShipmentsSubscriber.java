package com.rallavia.shipments.ui.presenter.filter;

import com.rallavia.shipments.network.response.ShipmentsResponse;

final class ShipmentListPresenterImpl$ShipmentsSubscriber extends ShipmentListPresenterImpl$BaseShipmentSubscriber {

	private ShipmentListPresenterImpl presenter;

	ShipmentListPresenterImpl$ShipmentsSubscriber(ShipmentListPresenterImpl presenter) {
		super(presenter);
		this.presenter = presenter;
	}

	@Override
	public final void onNext(Object shipmentsResponse) {
		// The raw base type makes onNext take Object; anything but a ShipmentsResponse throws
		// ClassCastException here.
		ShipmentsResponse shipmentsResponse1 = (ShipmentsResponse) shipmentsResponse;
		presenter.view.onShipmentsDownloaded(shipmentsResponse1);
	}
}
