/*
 * Source-retained annotation used as a namespace for three impact status strings; none of it
 * remains at runtime.
 */
package com.rallavia.shipments.network.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImpactType {
    String IMPACT_PREDICTED = "PREDICTED";
    String IMPACT_ACTIVE = "ACTIVE";
    String IMPACT_EXPIRED = "EXPIRED";
}
