/*
 * Builds a Google Static Maps request URL. The requested size is divided by a scale of 2 on dense
 * screens. Each non-null location gets a marker, and the map is centred on the average of those
 * locations.
 */
package com.rallavia.common.utils;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.rallavia.common.network.models.GeoLocation;
import com.rallavia.transport.R;

public class GoogleStaticMapUtil {

	private static final Uri baseUri = Uri
			.parse("https://maps.googleapis.com/maps/api/staticmap");

    enum MarkerColors {
        red, green;

        public static MarkerColors[] getAll() {
            return values().clone();
        }
    }

	public static String buildStaticMapUrl(Context context, final int width, final int height,
										   final boolean zoomOut, final GeoLocation... geoLocations) {

        final DisplayMetrics 	dm = context.getResources().getDisplayMetrics();
        // A scaledDensity above 1.5 selects scale 2. For example, 400x300 with a density of 3
        // requests size 200x150 at scale 2, so the returned image is still 400x300 pixels.
        final int 				scale = dm.scaledDensity > 1.5 ? 2 : 1;
        final String			key = context.getString(R.string.google_api_key);
		final Uri.Builder 		uriBuilder = baseUri.buildUpon();

		uriBuilder.appendQueryParameter("key", key);
		uriBuilder.appendQueryParameter("size", (width / scale) + "x" + (height / scale));
		uriBuilder.appendQueryParameter("sensor", "false");
        uriBuilder.appendQueryParameter("scale", Integer.toString(scale));

		int validGeoLocationsCount = 0;
		double 	totalLatitude = 0f;
		double 	totalLongitude = 0f;

        for (int i = 0; i < geoLocations.length; i++) {
            if (geoLocations[i] != null) {
                validGeoLocationsCount++;

                Double latitude = geoLocations[i].latitude;
                Double longitude = geoLocations[i].longitude;

                totalLatitude += latitude;
                totalLongitude += longitude;

                // The marker colour follows the argument index, so the first location is red and
                // the second green. A null entry is skipped but still takes up its index.
                uriBuilder.appendQueryParameter("markers", "size:mid|color:" +
                    MarkerColors.getAll()[i].name() + "|" + latitude + "," + longitude);
            }
		}

		// With zero or one marker the zoom is fixed at 13; with two or more no zoom parameter is
		// sent.
		if (validGeoLocationsCount < 2) {
			uriBuilder.appendQueryParameter("zoom", "13");
		}

		if (validGeoLocationsCount > 0) {
			// Arithmetic mean of the valid locations. For example, (10,20) and (12,24) give a
			// centre of 11.0,22.0.
			final Double center_latitude = totalLatitude / validGeoLocationsCount;
			final Double center_longitude = totalLongitude / validGeoLocationsCount;

			uriBuilder.appendQueryParameter("center", center_latitude + ","
					+ center_longitude);
		}

		return uriBuilder.build().toString();
	}
}
