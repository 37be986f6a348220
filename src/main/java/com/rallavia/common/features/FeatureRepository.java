/*
 * Keeps one lazily created instance that maps each app name to the list of feature strings taken
 * from AppFeatures entries; loadFeatures fills that map.
 */
package com.rallavia.common.features;

import com.rallavia.common.network.models.AppFeatures;
import com.rallavia.common.network.models.Feature;

import java.util.ArrayList;
import java.util.HashMap;

public class FeatureRepository {
    private static FeatureRepository instance;

    private HashMap<String, ArrayList<String>> featuresByApp = new HashMap<>();

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized FeatureRepository getInstance() {
        if (null == instance) {
            instance = new FeatureRepository();
        }

        return instance;
    }

    public final void loadFeatures(AppFeatures[] features) {
        if(features != null) {
            for(AppFeatures appFeature: features) {
                String app = appFeature.getAppName();
                Feature[] rawFeatures = appFeature.getFeaturesArray();
                ArrayList<String> featureArray = new ArrayList<>();
                if(rawFeatures != null) {
                    for(Feature f: rawFeatures) {
                        featureArray.add(f.getFeature());
                    }
                }

                // A repeated app name replaces the earlier list, and an app whose features array
                // is null still gets an empty list.
                featuresByApp.put(app, featureArray);
            }
        }
    }
}
