/*
 * Serializable result of discovering a device, with a transport type, node id, device type,
 * product id, feature bits and activation flags. It holds both a BLE result slot and an mDNS
 * result slot next to discoveryType. The constructor creates an empty MatterFeatureInfo, so
 * featureInfo starts non-null.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;

public class DiscoveryResult implements Serializable {
    public DiscoveryType discoveryType;
    public long nodeId;
    public MatterDeviceTypeEnum deviceType;
    public BleDiscoveryResult bleResult;
    public MatterDiscoveryInfo mdnsResult;
    public String thingProductId;
    public MatterFeatureInfo featureInfo;
    public boolean thingActive;
    public boolean containTCAS;
    public boolean isThingMatter;

    public DiscoveryResult() {
        this.featureInfo = new MatterFeatureInfo();
    }

    @Override
    public String toString() {
        return "DiscoveryResult{" +
                "discoveryType=" + discoveryType +
                ", nodeId=" + nodeId +
                ", bleResult=" + bleResult +
                ", mdnsResult=" + mdnsResult +
                ", thingProductId=" + thingProductId +
                '}';
    }

    public enum DiscoveryType {
        BLE,
        MDNS,
    }

    /**
     * BLE variant holding the connection id given at construction; discriminator stays 0 until
     * assigned.
     */
    public static class BleDiscoveryResult extends BaseDiscoveryInfo {
        public int connectionId;
        public int discriminator;
        public BleDiscoveryResult(int connectionId) {
            this.connectionId = connectionId;
        }
    }
}
