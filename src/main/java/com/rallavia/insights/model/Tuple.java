/*
 * Support-library Pair subclass with a static of factory, which returns the raw Tuple type.
 */
package com.rallavia.insights.model;

import android.support.v4.util.Pair;

public class Tuple<F, S> extends Pair<F, S> {

    public Tuple(F first, S second) {
        super(first, second);
    }

    public static <F, S> Tuple of(F first, S second) {
        return new Tuple<>(first, second);
    }
}
