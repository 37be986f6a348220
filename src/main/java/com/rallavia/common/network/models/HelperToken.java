/*
 * Wraps a single DeviceTokenResponse under the field name DEVICE, exposed through a plain getter
 * and setter.
 */
package com.rallavia.common.network.models;

public class HelperToken {

    private DeviceTokenResponse DEVICE;

    public DeviceTokenResponse getDEVICE() {
        return DEVICE;
    }

    public void setDEVICE(DeviceTokenResponse DEVICE) {
        this.DEVICE = DEVICE;
    }
}
