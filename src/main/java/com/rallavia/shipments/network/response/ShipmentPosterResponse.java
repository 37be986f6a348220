/*
 * Serializable detail payload for one shipment: the route as PathElement entries in currentPath,
 * with the deprecated legs and currentLeg beside it, plus contacts, line items, event impacts,
 * vessel name, last known coordinates and transport mode. Nested types hold the pieces and
 * implement Serializable because default Java serialization of the response walks into each field
 * value and fails on one that is not serializable. TransitTime and ItemQuantity are also used by
 * the poster model classes CarrierLanePathElement and LineItem.
 */
package com.rallavia.shipments.network.response;

import android.text.TextUtils;

import com.rallavia.shipments.network.model.GeoLocation;
import com.rallavia.shipments.network.model.Site;
import com.rallavia.shipments.network.model.poster.CarrierLane;
import com.rallavia.shipments.network.model.poster.LineItem;
import com.rallavia.shipments.network.model.poster.PathElement;
import com.rallavia.shipments.network.model.poster.SitePathElement;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

@SuppressWarnings("unused")
public class ShipmentPosterResponse implements Serializable {
    //Shipment Poster - id
    public String id;
    @Deprecated
    public Leg[] legs;
    /**
     * Typed as the base PathElement; lane or site details need a check for CarrierLanePathElement
     * or SitePathElement.
     */
    public PathElement[] currentPath;
    @Deprecated
    public CurrentLeg currentLeg;
    //array of contact info passed from Shipment Poster
    public Contact[] contacts;
    public LineItem[] lineItems;
    public EventImpact[] eventImpact;
    public String currentVesselName;
    public LastUpdateGeoLocation lastUpdateGeoLocation;
    public String mainModeOfTransport;
    /**
     * Kept as a raw string, not a boolean; its values are not checked here.
     */
    public String shipmentImpacted;
    /**
     * Primitive, so it reads false whenever nothing sets it.
     */
    public boolean isOnRoute;
    /**
     * Summarizes currentLeg, the route flag, id, legs, line items and contacts; the path, impacts
     * and location are left out.
     */
    @Override
    public String toString() {
        return "ShipmentPosterResponse{" +
                "currentLeg=" + currentLeg +
                ", isOnRoute: " + isOnRoute +
                ", id:'" + id + '\'' +
                ", legs:" + Arrays.toString(legs) +
                ", items:" + Arrays.toString(lineItems) +
                ", contacts:" + Arrays.toString(contacts) +
                '}';
    }

    //Line Item - inner class
    public static class ItemQuantity implements Serializable {
        //shipment item - unit of measure
        public String unitOfMeasure;
        //shipment item - count
        public double count;

        @Override
        public String toString() {
            return "ItemQuantity{" +
                    "purchaseOrderNumber='" + count + '\'' +
                    ", productNumber=" + unitOfMeasure +
                    '}';
        }
    }

    public static class LastUpdateGeoLocation implements Serializable {
        /**
         * Primitives default to 0.0, so an unset location cannot be told apart from latitude 0,
         * longitude 0.
         */
        public double latitude;
        public double longitude;
    }

    public static class Radius implements Serializable {
        /**
         * The number is paired with unit, which is free text here.
         */
        public double value;
        public String unit;
    }


    public static class Leg implements Serializable {
        public Site originSite;
        public Site destinationSite;
        public CarrierLane carrierLane;
        @Deprecated
        public boolean isKnown;
        //Actual Ship Date of the leg
        public String actualShipDate;
        /**
         * Reuses the site event type for leg events.
         */
        public SitePathElement.Event[] events;


        @Override
        public String toString() {
            return "Leg{" +
                    ", actualShipDate='" + actualShipDate + '\'' +
                    ", destinationSite=" + destinationSite +
                    ", events=" + Arrays.toString(events) +
                    ", originSite=" + originSite +
                    ", carrierLane=" + carrierLane +
                    '}';
        }
    }

    public static class CurrentLeg implements Serializable {
        public int index;

        public boolean entered;
        public boolean complete;
        public String vesselName;

        /**
         * Valid only when vesselName is non-null and non-empty; index and the flags are not
         * checked.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(vesselName);
        }

        @Override
        public String toString() {
            return "CurrentLeg{" +
                    "currentVesselName='" + vesselName + '\'' +
                    ", complete=" + complete +
                    ", entered=" + entered +
                    ", index=" + index +
                    '}';
        }
    }

    //Shipment Event Impact - inner class
    public static class EventImpact implements Serializable {
        /**
         * startTime and endTime bound the impact, while radius and geoLocation give its extent.
         */
        public Date startTime;
        public Date endTime;
        public String status;
        public String title;
        public String description;
        public Radius radius;
        public GeoLocation geoLocation;
        public String supplyChainEventUUID;
    }

    //Shipment Contacts - inner class
    public static class Contact implements Serializable {
        // the first name of the contact
        public String firstName;
        //the last name of the contact
        public String lastName;
        // the email of the contact
        public String email;
        // the job title of the contact
        public String jobTitle;
        // the organization name of the contact
        public String organizationName;
        public String phone;

        @Override
        public String toString() {
            return "Contact{" +
                    "firstName:'" + firstName + '\'' +
                    ", lastName:'" + lastName + '\'' +
                    ", email=" + email + '\'' +
                    ", jobTitle=" + jobTitle + '\'' +
                    ", organizationName=" + organizationName + '\'' +
                    ", phone=" + phone + '\'' +
                    '}';
        }
    }

    public static class TransitTime implements Serializable {
        /**
         * duration is an int count in the unit named by unit, and 0 when absent.
         */
        public int duration;
        public String unit;
    }
}
