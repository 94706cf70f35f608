// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.blemesh.ble;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Runs BLE mesh operations through a proxy device. */
public interface IBleMeshController {
    void addBleMeshDataReceiver(IBleMeshDataReceiver receiver);

    void removeBleMeshDataReceiver(IBleMeshDataReceiver receiver);

    List<DeviceBean> getMeshDeviceList();

    List<DeviceBean> getMeshGroupDeviceByCategory(String category, int groupType);

    List<DeviceBean> getMeshGroupDeviceByCategory(String category);

    DeviceBean getProxyDeviceBean();

    void groupOpt(String devId, List<String> localIds, int opt, IResultCallback callback);

    boolean isConnected();

    void multicastDps(String localId, String dps, IResultCallback callback);

    void publishDps(String devId, String dps, IResultCallback callback);

    void publishDpsNoAck(String devId, String dps, IResultCallback callback);

    void queryDps(String devId, String dps, IResultCallback callback);

    void queryGroupList(String devId, IThingResultCallback<List<Integer>> callback);
}
