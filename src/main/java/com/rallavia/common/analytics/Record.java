/*
 * Empty base type whose parameter names the model a record wraps.
 */
package com.rallavia.common.analytics;

public class Record<Model> {
}
