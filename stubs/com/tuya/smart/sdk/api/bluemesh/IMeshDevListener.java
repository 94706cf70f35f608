// Stand-in for the device SDK's mesh device state listener.
package com.tuya.smart.sdk.api.bluemesh;

import java.util.List;

public interface IMeshDevListener {
    void onDpUpdate(String nodeId, String dps, boolean isFromLocal);
    void onStatusChanged(List<String> onlines, List<String> offlines, String fromGwId);
    void onNetworkStatusChanged(String meshId, boolean status);
    void onRawDataUpdate(byte[] rawData);
    void onDevInfoUpdate(String devId);
    void onRemoved(String devId);
}
