/*
 * Page of shipments with response metadata and the sort options offered alongside the items.
 */
package com.rallavia.shipments.network.response;

import com.rallavia.common.network.models.Metadata;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.model.SortOption;

public class ShipmentsResponse {
    public Metadata metaData;
    public Shipment[] items;
    public SortOption[] sortOptions;
}
