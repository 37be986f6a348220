/*
 * Record that keeps a model with no registered record class unchanged.
 */
package com.rallavia.common.analytics;

public class UnmappedRecord<Model> extends Record<Model> {

    public Model unmapped;

    public UnmappedRecord(Model unmapped) {
        this.unmapped = unmapped;
    }

}
