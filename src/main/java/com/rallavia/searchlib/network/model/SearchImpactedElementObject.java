/*
 * Impacted-element search result: a SearchObject that adds a display holder and an edit-disabled
 * flag. Its static getSearchImpactedElementObjects turns raw JSON maps into results. For each map
 * it reads the "cat" value, parses the map into the matching typed element (site, enterprise or
 * shipment), builds a text object from that element, and wraps a fresh Doc and the display in a
 * selected result. getPaginationParamsForElements supplies the fixed offset and count strings for
 * requesting such elements.
 */
package com.rallavia.searchlib.network.model;

import com.rallavia.common.utils.StringUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchImpactedElementObject extends SearchObject {

    /**
     * The key under which each raw map holds its category, not a category value itself.
     */
    public static final String CATEGORY = "cat";
    /**
     * Starts false. The bulk converter sets it on every result it creates from its editDisabled
     * argument.
     */
    private boolean mEditDisabled;

    /**
     * Raw generic type, so the text object inside may be any of the site, enterprise or shipment
     * text objects.
     */
    private ImpactedElementDisplay display;



    public ImpactedElementDisplay getDisplay() {
        return display;
    }

    public void setDisplay(ImpactedElementDisplay display) {
        this.display = display;
    }

    public SearchImpactedElementObject(boolean selected, Doc doc, ImpactedElementDisplay display) {
        super(selected, doc);
        this.display = display;
    }

    public boolean isEditDisabled() {
        return mEditDisabled;
    }

    public void setEditDisabled(boolean editDisabled) {
        this.mEditDisabled = editDisabled;
    }

    /**
     * Builds a new map on each call with offset "0" and count "1000" as strings, so callers may
     * change it freely.
     */
    public static HashMap<String, String> getPaginationParamsForElements() {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", "0");
        params.put("count", "1000");
        return params;
    }

    /**
     * Returns an empty list for null input. Maps whose "cat" matches none of the three categories
     * are skipped silently, so the output can be shorter than the input.
     */
    public static ArrayList<SearchImpactedElementObject> getSearchImpactedElementObjects(ArrayList<LinkedTreeMap> objects, boolean editDisabled) {

        ArrayList<SearchImpactedElementObject> elementsList = new ArrayList<>();
        if (objects != null) {
            for (LinkedTreeMap docObj : objects) {

                ImpactedElementDisplay display;
                Doc doc;
                SearchImpactedElementObject impactItem;

                // The value is cast to String before matching. If the map has no "cat" entry,
                // equalsIgnoreCase is called on null and throws NullPointerException, which aborts
                // the whole conversion. Matching ignores case, so "SITE", "Site" and "site" all
                // take this branch.
                if (((String) docObj.get(CATEGORY)).equalsIgnoreCase(Doc.CATEGORY_SITE)) {
                    // Re-serializes the map to JSON text, then parses that text into
                    // ImpactedElementSite with date handling.
                    ImpactedElementSite site = StringUtils.fromJsonWithDates(ImpactedElementSite.class, StringUtils.toJsonObject(docObj).toString());
                    SiteTextObj textObj = new SiteTextObj(site.getName(), site.getType(), site.getStreetAddress1(), site.getStreetAddress2(), site.getStreetAddress3(), site.getAddressLocality());
                    display = new ImpactedElementDisplay(textObj);
                    // Copies only bid, category and type into a new Doc, so the result's action is
                    // NOOP and its subtype is null whatever the source held.
                    doc = new Doc(site.getBid(), site.getCategory(), site.getType());
                    // Every converted result is created as selected (true).
                    impactItem = new SearchImpactedElementObject(true, doc, display);
                    impactItem.setEditDisabled(editDisabled);
                    elementsList.add(impactItem);
                } else if (((String) docObj.get(CATEGORY)).equalsIgnoreCase(Doc.CATEGORY_ENTERPRISE)) {
                    ImpactedElementEnterprise enterprise = StringUtils.fromJsonWithDates(ImpactedElementEnterprise.class, StringUtils.toJsonObject(docObj).toString());
                    EnterpriseTextObj textObj = new EnterpriseTextObj(enterprise.getName(), enterprise.getType());
                    display = new ImpactedElementDisplay(textObj);
                    doc = new Doc(enterprise.getBid(), enterprise.getCategory(), enterprise.getType());
                    impactItem = new SearchImpactedElementObject(true, doc, display);
                    impactItem.setEditDisabled(editDisabled);
                    elementsList.add(impactItem);
                } else if (((String) docObj.get(CATEGORY)).equalsIgnoreCase(Doc.CATEGORY_SHIPMENT)) {
                    ImpactedElementShipment shipment = StringUtils.fromJsonWithDates(ImpactedElementShipment.class, StringUtils.toJsonObject(docObj).toString());
                    // Passes null for the purchase order ids, so getPurchaseOrderId on this text
                    // object returns null.
                    ShipmentTextObj textObj = new ShipmentTextObj(shipment.getTrackingId(), shipment.getType(), null, shipment.getDestinationSiteName());
                    display = new ImpactedElementDisplay(textObj);
                    doc = new Doc(shipment.getBid(), shipment.getCategory(), shipment.getType());
                    impactItem = new SearchImpactedElementObject(true, doc, display);
                    impactItem.setEditDisabled(editDisabled);
                    elementsList.add(impactItem);
                }
            }
        }

        return elementsList;
    }




}
