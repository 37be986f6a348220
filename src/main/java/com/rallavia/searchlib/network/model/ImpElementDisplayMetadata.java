/*
 * Groups the display metadata for the three impacted-element categories, enterprise, shipment and
 * site, with one DisplayMetadataItem each. It is the metadata type carried by
 * ImpElementSearchResponse.
 */
package com.rallavia.searchlib.network.model;

public class ImpElementDisplayMetadata {


    private DisplayMetadataItem enterprise;
    private DisplayMetadataItem shipment;
    private DisplayMetadataItem site;

    /**
     * Arguments arrive in the order enterprise, site, shipment, which differs from the field
     * order. Callers must pass them positionally in this order.
     */
    public ImpElementDisplayMetadata(DisplayMetadataItem enterprise, DisplayMetadataItem site, DisplayMetadataItem shipment) {
        this.enterprise = enterprise;
        this.site = site;
        this.shipment = shipment;
    }

    public DisplayMetadataItem getEnterprise() {
        return enterprise;
    }

    public DisplayMetadataItem getShipment() {
        return shipment;
    }

    public DisplayMetadataItem getSite() {
        return site;
    }

    public void setEnterprise(DisplayMetadataItem enterprise) {
        this.enterprise = enterprise;
    }

    public void setShipment(DisplayMetadataItem shipment) {
        this.shipment = shipment;
    }

    public void setSite(DisplayMetadataItem site) {
        this.site = site;
    }
}
