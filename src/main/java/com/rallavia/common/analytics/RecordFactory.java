/*
 * Turns model objects into analytics records through a registry, filled by register(), that maps a
 * model class to a record class.
 */
package com.rallavia.common.analytics;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class RecordFactory {

    private static final String TAG = RecordFactory.class.getSimpleName();

    public static final HashMap<Class, Class<? extends Record<?>>> records = new HashMap<>();

    /**
     * Looks up the exact runtime class, so subclasses of a registered model are not matched. It
     * then calls the record class's constructor that takes that class. Returns null for null data
     * or when reflection fails, and an UnmappedRecord when nothing is registered.
     */
    public static <Model> Record<Model> record(Model data) {
        Record<Model> record = null;
        if (data != null) {
            Class loggableClass = records.get(data.getClass());
            if (loggableClass == null) {
                record = new UnmappedRecord<>(data);
            } else {
                try {
                    Constructor<?> constructor = loggableClass.getDeclaredConstructor(data.getClass());
                    record = (Record<Model>) constructor.newInstance(data);
                } catch (Exception e) {
                    Log.e(TAG, "Could not locate loggable class for model " + data);
                    record = null;
                }
            }
        }
        return record;
    }

    public static <Model> void register(Class<Model> modelClass, Class<? extends Record<Model>> loggableClass) {
        records.put(modelClass, loggableClass);
    }

}
