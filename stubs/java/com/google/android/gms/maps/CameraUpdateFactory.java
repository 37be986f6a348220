// A stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps is not served here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, null, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Unlike Google Maps, the zoom is not fitted to the bounds and the padding goes unused.
        return new CameraUpdate(null, null, bounds, padding);
    }
}
