/*
 * Parcelable set of shipment-list filter options: the followed flag, arriving and departing
 * lateness, shipment states, carriers, origin and destination sites, regions, a date range and a
 * sort key. The collection setters copy a non-empty collection into its array and otherwise leave
 * the previous array in place. setFilterStatus turns localized status labels from the app's string
 * resources into the lateness flags, the skip flags and state codes. The Parcel constructor and
 * writeToParcel must keep the same field order, because values are read back purely by position.
 */
package com.rallavia.shipments.network.request;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.rallavia.common.BaseApplication;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class CustomFilterQuery implements Parcelable {
    public static final Creator<CustomFilterQuery> CREATOR = new Creator<CustomFilterQuery>() {
        @Override
        public CustomFilterQuery createFromParcel(Parcel in) {
            return new CustomFilterQuery(in);
        }

        @Override
        public CustomFilterQuery[] newArray(int size) {
            return new CustomFilterQuery[size];
        }
    };

    public boolean isFollowing;
    public boolean shouldSkipState;
    public boolean shouldSkipLate;
    public boolean shouldSkipDepartingLate;

    //search string
    public Pair<String, String> search;
    public boolean late;
    public boolean departingLate;
    /**
     * Arrays start empty, not null, so a fresh query parcels empty arrays.
     */
    public String[] state = new String[]{};
    public String[] carriers = new String[]{};
    //arriving filter
    public String[] destinationSites = new String[]{};
    //departing filter
    public String[] originSites = new String[]{};
    //regions filter
    public String[] regions = new String[]{};
    //date range option
    public DateRange filterDateRange;
    public String sort;

    public CustomFilterQuery() {
    }

    /**
     * Reads six flag bytes, five string arrays, sort and the date range in the same order
     * writeToParcel writes them.
     */
    CustomFilterQuery(Parcel in) {
        isFollowing = in.readByte() != 0;
        shouldSkipState = in.readByte() != 0;
        shouldSkipLate = in.readByte() != 0;
        shouldSkipDepartingLate = in.readByte() != 0;
        late = in.readByte() != 0;
        departingLate = in.readByte() != 0;
        state = in.createStringArray();
        carriers = in.createStringArray();
        destinationSites = in.createStringArray();
        originSites = in.createStringArray();
        regions = in.createStringArray();
        sort = in.readString();
        // writeParcelable stores a null range as a null marker, so a missing range reads back as
        // null.
        filterDateRange = (DateRange) in.readParcelable(DateRange.class.getClassLoader());
    }

    /**
     * Null and empty collections both count as unavailable, so the setters then keep the current
     * array.
     */
    private static boolean isFilterAvailable(Collection<String> filter) {
        return filter != null && !filter.isEmpty();
    }  @Override
    public int describeContents() {
        return 0;
    }  @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0, which the Parcel constructor turns back with !=
        // 0.
        dest.writeByte((byte) (isFollowing ? 1 : 0));
        dest.writeByte((byte) (shouldSkipState ? 1 : 0));
        dest.writeByte((byte) (shouldSkipLate ? 1 : 0));
        dest.writeByte((byte) (shouldSkipDepartingLate ? 1 : 0));
        dest.writeByte((byte) (late ? 1 : 0));
        dest.writeByte((byte) (departingLate ? 1 : 0));
        dest.writeStringArray(state);
        dest.writeStringArray(carriers);
        dest.writeStringArray(destinationSites);
        dest.writeStringArray(originSites);
        dest.writeStringArray(regions);
        dest.writeString(sort);
        dest.writeParcelable(filterDateRange, 0);
    }





    /**
     * Arriving maps to destinationSites, while setDeparting maps to originSites.
     */
    public void setArriving(Collection<String> arriving) {
        if (isFilterAvailable(arriving)) {
            destinationSites = arriving.toArray(new String[arriving.size()]);
        }
    }

    public void setCarriers(Collection<String> carriers) {
        if (isFilterAvailable(carriers)) {
            this.carriers = carriers.toArray(new String[carriers.size()]);
        }
    }

    public void setDeparting(Collection<String> departing) {
        if (isFilterAvailable(departing)) {
            originSites = departing.toArray(new String[departing.size()]);
        }
    }

    public void setFilterStatus(Collection<String> status) {
        if (status == null) {
            status = Collections.emptySet();
        }
        // Labels are matched against the current locale's resource strings, so status must contain
        // exactly those texts.
        Resources resources = BaseApplication.getInstance().getResources();
        //Arriving
        final boolean isArrivingLate = status.contains(resources.getString(R.string.arriving_late));
        final boolean isArrivingOnTime = status.contains(resources.getString(R.string.arriving_on_time));
        // The lateness filter applies only when exactly one of late or on-time is checked; e.g.
        // {arriving late} gives shouldSkipLate false and late true, while both or neither set
        // shouldSkipLate and keep late as it was.
        shouldSkipLate = (!isArrivingLate && !isArrivingOnTime)
                || (isArrivingLate && isArrivingOnTime);
        if (!shouldSkipLate) {
            late = isArrivingLate;
        }

        final boolean isDepartingLate = status.contains(resources.getString(R.string.departing_late));
        final boolean isDepartingOnTime = status.contains(resources.getString(R.string.departing_on_time));
        // Same rule for departures; e.g. only departing on-time gives shouldSkipDepartingLate
        // false and departingLate false.
        shouldSkipDepartingLate = (!isDepartingLate && !isDepartingOnTime)
                || (isDepartingLate && isDepartingOnTime);
        if (!shouldSkipDepartingLate) {
            departingLate = isDepartingLate;
        }

        //State
        final boolean inTransit = status.contains(resources.getString(R.string.in_transit));
        final boolean delivered = status.contains(resources.getString(R.string.delivered));
        final boolean booked = status.contains(resources.getString(R.string.booked));
        // When all three states or none are checked, state keeps its earlier value; e.g. in
        // transit plus booked gives state {"inTransit", "booked"} in that fixed order.
        final boolean isAllChecked = inTransit && delivered && booked;
        if (!isAllChecked) {
            List<String> newState = new ArrayList<>();
            if (status.contains(resources.getString(R.string.in_transit))) {
                newState.add("inTransit");
            }
            if (status.contains(resources.getString(R.string.delivered))) {
                newState.add("delivered");
            }
            if (status.contains(resources.getString(R.string.booked))) {
                newState.add("booked");
            }
            if (newState.size() > 0) {
                state = newState.toArray(new String[newState.size()]);
            }
        }

    }

    public void setRegions(Collection<String> regions) {
        if (isFilterAvailable(regions)) {
            this.regions = regions.toArray(new String[regions.size()]);
        }
    }


}
