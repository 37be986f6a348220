/*
 * Serializable record for one reason code entry: its carrier, timestamp, code, type, description
 * and a controllable flag. It has public fields and no logic.
 */
package com.rallavia.shipments.model;

import java.io.Serializable;

public class ReasonCode implements Serializable {

    public String carrier;
    public long timestamp;
    public String reasonCode;
    public String reasonCodeType;
    public String description;
    public boolean controllable;

}
