package com.rallavia.common.network.models;

public class Feature {

    public String feature;

    public Feature(String feature) {
        this.feature = feature;
    }

    /**
     * Check if any feature is same or different from the calling object.
     *
     * @param obj the Object
     * @return true if same object otherwise false.
     */
    @Override
    public boolean equals(Object obj) {

        // A null argument or any non-Feature gives false.
        if (!(obj instanceof Feature)) {
            return false;
        }

        // Compares by feature name only. A null name on the other object throws
        // NullPointerException.
        return ((Feature) obj).getFeature().equals(this.getFeature());
    }

    /**
     * Retrieves the feature.
     *
     * @return the value.
     */
    public String getFeature() {
        return feature;
    }
}
