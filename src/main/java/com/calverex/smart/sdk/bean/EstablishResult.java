/*
 * Serializable result of establishing a session with a device, carrying the device type, node id,
 * Wi-Fi scan results and a Thread network scan result. All four are set by the single constructor
 * and stay readable and writable as public fields.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;
import java.util.List;

public class EstablishResult implements Serializable {

    public MatterDeviceTypeEnum typeEnum;
    public long nodeId;
    public List<WiFiScanResult> wiFiScanResultList;
    public ThreadNetworkScanResult threadNetworkScanResult;

    public EstablishResult(MatterDeviceTypeEnum typeEnum, long nodeId, List<WiFiScanResult> wiFiScanResultList, ThreadNetworkScanResult threadNetworkScanResult) {
        this.typeEnum = typeEnum;
        this.nodeId = nodeId;
        this.wiFiScanResultList = wiFiScanResultList;
        this.threadNetworkScanResult = threadNetworkScanResult;
    }

    @Override
    public String toString() {
        // threadNetworkScanResult is not included in this text.
        return "EstablishResult{" +
                "typeEnum=" + typeEnum +
                "wiFiScanResultList=" + wiFiScanResultList +
                ", nodeId=" + nodeId +
                '}';
    }
}
