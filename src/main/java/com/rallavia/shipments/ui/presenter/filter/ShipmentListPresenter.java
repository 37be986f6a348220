/*
 * Presenter contract: load shipments for a path and filter, then detach and release what loading
 * holds.
 */
package com.rallavia.shipments.ui.presenter.filter;

import java.util.Map;

public interface ShipmentListPresenter {

	void loadShipments(String contextPath, Map<String, String> filter);

	void detach();

}
