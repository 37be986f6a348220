/*
 * Base subscriber for presenter requests. It adds itself to the presenter's subscription list as
 * it is built, and removes itself when the request completes. On error it clears the view's intent
 * data and tells the view that loading failed.
 */
package com.rallavia.shipments.ui.presenter.filter;

import com.rallavia.shipments.network.DefaultSubscriber;

abstract class ShipmentListPresenterImpl$BaseShipmentSubscriber<T> extends DefaultSubscriber<T> {

	private ShipmentListPresenterImpl presenter;

	ShipmentListPresenterImpl$BaseShipmentSubscriber(ShipmentListPresenterImpl presenter) {
		this.presenter = presenter;
		presenter.subscriptions.add(this);
	}

	@Override
	public void onCompleted() {
		super.onCompleted();
		presenter.subscriptions.remove(this);
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		presenter.view.clearIntentData();
		presenter.view.onShipmentsFailed();
	}
}
