package com.rallavia.shipments.network.model.poster;

import com.rallavia.shipments.network.response.ShipmentPosterResponse;

import java.io.Serializable;

@SuppressWarnings("unused")
public class LineItem implements Serializable {
    //shipment LineItem - purchase order number
    public String purchaseOrderNumber;
    //shipment LineItem - product number
    public String productNumber;
    //shipment LineItem - line number
    public String lineNumber;
    //shipment LineItem - description
    public String description;
    //shipment LineItem - item quantity
    public ShipmentPosterResponse.ItemQuantity itemQuantity;

    @Override
    public String toString() {
        // Only the purchase order number is quoted; the other fields, including itemQuantity
        // through its own toString, are printed as they are.
        return "LineItem{" +
                "purchaseOrderNumber='" + purchaseOrderNumber + '\'' +
                ", productNumber=" + productNumber +
                ", lineNumber=" + lineNumber +
                ", description=" + description +
                ", itemQuantity=" + itemQuantity +
                '}';
    }
}
