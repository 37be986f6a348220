// A stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps is not served
// here): it remembers the drawable resource or the default marker hue it was made from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;
    public final Float hue;

    BitmapDescriptor(int resourceId, Float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
