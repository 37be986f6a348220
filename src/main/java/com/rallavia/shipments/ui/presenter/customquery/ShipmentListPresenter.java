/*
 * Declares how shipments are requested and loaded from field maps, and how resources are released.
 */
package com.rallavia.shipments.ui.presenter.customquery;

import java.util.Map;

public interface ShipmentListPresenter {

    void requestShipments(Map<String, String> fields);

    void loadShipments(Map<String, String> fields);

    void destroyResources();

}
