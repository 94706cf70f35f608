/*
 * Serializable record of what was learned on connecting to a device: transport (BLE or mDNS),
 * address and port, product and activation flags, feature bits, node id, Wi-Fi scan results,
 * device type and gateway id. Fields are public and set directly; the constructor only creates an
 * empty MatterFeatureInfo, so featureInfo is non-null unless reassigned.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;
import java.util.List;

public class ConnectResult implements Serializable {

    public DiscoveryType discoveryType;
    public String ipAddress;
    public int port;
    public String uuid;
    public String thingProductId;
    public boolean thingActive;
    public boolean containTCAS;
    public boolean isThingMatter;
    public MatterFeatureInfo featureInfo;
    public long nodeId;
    public List<WiFiScanResult> wiFiScanResultList;
    public MatterDeviceTypeEnum typeEnum ;
    public String gwId;

    public ConnectResult() {
        this.featureInfo = new MatterFeatureInfo();
    }

    @Override
    public String toString() {
        // Prints only the size of the Wi-Fi scan list, or "null", rather than its entries; the
        // boolean flags and featureInfo are omitted.
        return "ConnectResult{" +
                "discoveryType=" + discoveryType +
                ", ipAddress='" + ipAddress + '\'' +
                ", port=" + port +
                ", uuid='" + uuid + '\'' +
                ", thingProductId='" + thingProductId + '\'' +
                ", wiFiScanResultList.size='" + (wiFiScanResultList == null ? "null" : String.valueOf(wiFiScanResultList.size())) + '\'' +
                ", nodeId=" + nodeId +
                ", typeEnum=" + typeEnum +
                ", gwId='" + gwId + '\'' +
                '}';
    }

        /**
         * Separate from DiscoveryResult.DiscoveryType even though both list BLE and MDNS, so
         * values of one cannot be assigned to the other.
         */
        public enum DiscoveryType {
        BLE,
        MDNS,
    }
}
