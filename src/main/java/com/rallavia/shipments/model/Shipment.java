/*
 * Model for one shipment, mostly public fields. It keeps follow state through the Followable
 * methods it implements. Its display helpers build text from application string resources.
 * getCarrierName chooses between two carrier fields, and getItemCount accepts the item count in
 * either of two stored forms.
 */
package com.rallavia.shipments.model;

import android.support.annotation.StringRes;

import com.rallavia.common.BaseApplication;
import com.rallavia.shipments.network.model.Carrier;
import com.rallavia.shipments.network.model.DeclaredValue;
import com.rallavia.shipments.network.model.Followable;
import com.rallavia.shipments.network.model.OffSchedule;
import com.rallavia.shipments.network.model.ShipmentHeader;
import com.rallavia.shipments.network.model.ShipmentLines;
import com.rallavia.shipments.network.model.ShipmentServiceLevel;
import com.rallavia.shipments.network.model.Site;
import com.rallavia.transport.R;

import java.util.Date;

@SuppressWarnings("unused")
public class Shipment implements Followable {

    public static final int UNDEFINED = -1;
    public static final String FLAG = "FLAG_SHIPMENTS";

    public Site originSite;
    public Site destinationSite;
    public String shipmentBid;
    public ShipmentHeader header;
    public int totalValue;

    /**
     * Either a Double or a String holding a number
     */
    private Object itemCount;
    private DeclaredValue declaredValue;
    public String state;
    public boolean late;
    public Date promisedDeliveryDate;
    public Date actualDeliveryDate;
    public Date elementumEstimatedDeliveryDate;
    public Date carrierEstimatedDeliveryDate;
    private String primaryCarrier;
    private boolean isFollowing;
    /**
     * Declared volatile, so every write is visible to reads on other threads.
     */
    private volatile int followersCount;
    public String shipmentImpacted;
    @Carrier.TransitMode
    public String primaryTransitMode;
    public Carrier currentCarrier;
    public String vesselName;
    public boolean hasReasonCodes;
    public ReasonCode[] reasonCodes;
    public String routeId;

    public String id;
    public OffSchedule offScheduleBy;

    public String routeCompletedPercentage;
    public ShipmentServiceLevel serviceLevel;
    public ShipmentLines[] shipmentLines;

    public DeclaredValue getDeclaredValue() {
        return declaredValue;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    @Override
    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    @Override
    public void decreaseCounter() {
        // The count has no lower bound here, so decreasing from 0 gives -1.
        this.followersCount--;
    }

    @Override
    public void increaseCounter() {
        this.followersCount++;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    @Override
    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    @Override
    public String toString() {
        // Returns the bid as it is, which is null when shipmentBid is unset.
        return this.shipmentBid;
    }

    private String getString(@StringRes int id) {
        return BaseApplication.getInstance().getString(id);
    }

    /**
     * The varargs are passed on to the application context's getString, which formats them into
     * the resource string.
     */
    private String getString(@StringRes int id, Object... args) {
        return BaseApplication.getInstance().getString(id, args);
    }

    public boolean isDelivered() {
        // The comparison ignores case, so "Delivered" counts as delivered. A null state gives
        // false.
        return "delivered".equalsIgnoreCase(state);
    }

    public String toShareableString() {
        // Fills share_template's arguments in this order: bid, state, destination name, carrier
        // and late status. destinationSite must be set, because its name is read directly.
        return getString(R.string.share_template,
                shipmentBid,
                state,
                destinationSite.name,
                getCarrierName(),
                getLateStatus());
    }

    public String getCarrierName() {
        // primaryCarrier wins whenever it is set. currentCarrier's name is used only when
        // primaryCarrier is null and currentCarrier exists. If both are null, the result is null.
        if (primaryCarrier == null && currentCarrier != null) {
            return currentCarrier.name;
        }
        return primaryCarrier;
    }

    public String getLateStatus() {
        return getString(late ? R.string.status_late : R.string.status_on_time);
    }

    /**
     * Trace of the cases: a Double 3.0 gives 3.0, and a String "12.5" parses to 12.5. An
     * unparsable string such as "abc", a null value or any other type leaves the default of -1.
     */
    public double getItemCount() {
        double value = -1;
        if (itemCount instanceof Double) {
            value = (double) itemCount;
        } else {
            try {
                if (itemCount instanceof String) {
                    // The String case returns straight away. A parse failure is caught below and
                    // falls through to the -1 default.
                    return Double.parseDouble((String) itemCount);
                }
            } catch (Exception e) {
                // Ignore
            }
        }
        return value;
    }

}
