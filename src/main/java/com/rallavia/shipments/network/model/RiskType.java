/*
 * An enum with no constants, so a RiskType variable can only hold null.
 */
package com.rallavia.shipments.network.model;

public enum RiskType
{
    ;
}
