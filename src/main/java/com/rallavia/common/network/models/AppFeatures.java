package com.rallavia.common.network.models;

/**
 * Pairs an app name, held in feature, with that app's features; subFeatures is null until it is
 * assigned.
 */
public class AppFeatures {

    public String feature;
    public Feature[] subFeatures;

    /**
     * Returns the App name for the given feature
     *
     * @return the value.
     */
    public String getAppName() {
        return feature;
    }

    /**
     * Returns the array of features for this particular app
     *
     * @return the features array.
     */
    public Feature[] getFeaturesArray() {
        return subFeatures;
    }
}
