/*
 * Site impacted element: a Doc whose category is fixed to "Site", plus a name, street address
 * lines, locality, part and product counts, a risk id and further location fields. The constructor
 * fills only part of these. Country, region, postal code, UN region, tier, geolocation and
 * categories have getters but no setter or constructor argument. SearchImpactedElementObject
 * builds a SiteTextObj from the name, type, three street lines and locality read here.
 */
package com.rallavia.searchlib.network.model;

import com.rallavia.common.network.models.GeoLocation;

import java.util.ArrayList;

public class ImpactedElementSite extends ImpactedElement {

    /**
     * Capitalized, unlike Doc.CATEGORY_SITE ("site"). Category matching elsewhere uses
     * equalsIgnoreCase.
     */
    public static final String CATEGORY_SITE = "Site";

    private String name;
    /**
     * Primitive int, so an instance that never sets it holds 0, never null.
     */
    private int productCount;

    /**
     * Like productCount, defaults to 0 when unset.
     */
    private int partCount;
    private String country;

    private String streetAddress1;
    private String streetAddress2;
    private String streetAddress3;

    private String addressLocality;
    private String addressRegion;

    private String postalCode;
    /**
     * No setter or constructor argument exists for this field, so it stays null unless the
     * instance is filled by a path that writes fields directly.
     */
    private String UNRegion;
    private String tier;

    /**
     * Read-only here: no setter, and the constructor leaves it null.
     */
    private GeoLocation geoLocation;

    private String riskId;

    /**
     * Read-only here: no setter, and the constructor leaves it null, so callers of getCategories
     * must handle null.
     */
    private ArrayList<String> categories;

    /**
     * Sets the category to CATEGORY_SITE and stores name, address lines, locality, counts and
     * riskId. Country, region, postal code, UN region, tier, geolocation and categories stay null.
     */
    public ImpactedElementSite(String bid, String type, String name, String streetAddress1, String streetAddress2, String streetAddress3, String addressLocality, int productCount, int partCount, String riskId) {
        super(bid, CATEGORY_SITE, type);
        this.name = name;
        this.streetAddress1 = streetAddress1;
        this.streetAddress2 = streetAddress2;
        this.streetAddress3 = streetAddress3;
        this.addressLocality = addressLocality;
        this.productCount = productCount;
        this.partCount = partCount;
        this.riskId = riskId;
    }

    public String getAddressLocality() {
        return addressLocality;
    }

    public String getAddressRegion() {
        return addressRegion;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public String getCountry() {
        return country;
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public String getName() {
        return name;
    }

    public int getPartCount() {
        return partCount;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getRiskId() {
        return riskId;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public String getStreetAddress3() {
        return streetAddress3;
    }

    public String getTier() {
        return tier;
    }

    public String getUNRegion() {
        return UNRegion;
    }

    public void setAddressLocality(String addressLocality) {
        this.addressLocality = addressLocality;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public void setStreetAddress1(String streetAddress1) {
        this.streetAddress1 = streetAddress1;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setStreetAddress3(String streetAddress3) {
        this.streetAddress3 = streetAddress3;
    }

}
