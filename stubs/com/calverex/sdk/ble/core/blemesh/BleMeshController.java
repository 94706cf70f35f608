// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.ble.core.blemesh;

import android.bluetooth.BluetoothDevice;

import com.calverex.smart.android.blemesh.ble.IBleMeshDataReceiver;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The mesh link through one proxy device. No BLE stack is here, so the proxy never connects: each
 * operation fails with the "not connected" error.
 */
public class BleMeshController {
    public static final String ERROR_NOT_CONNECTED = "221";
    public static final String MESSAGE_NOT_CONNECTED = "BLE_MESH_ERROR_CODE_NOT_CONNECTED";

    private final DeviceBean proxyDeviceBean;
    private final BluetoothDevice bluetoothDevice;
    private final BlueMeshBean meshBean;
    private final List<IBleMeshDataReceiver> receivers = new CopyOnWriteArrayList<>();

    public BleMeshController(DeviceBean proxyDeviceBean, BluetoothDevice bluetoothDevice, BlueMeshBean meshBean) {
        this.proxyDeviceBean = proxyDeviceBean;
        this.bluetoothDevice = bluetoothDevice;
        this.meshBean = meshBean;
    }

    public DeviceBean getProxyDeviceBean() {
        return proxyDeviceBean;
    }

    public boolean isConnected() {
        return false;
    }

    public void setProxy(IThingResultCallback<Integer> callback) {
        callback.onError(ERROR_NOT_CONNECTED, bluetoothDevice == null ? "proxy device not found" : MESSAGE_NOT_CONNECTED);
    }

    public void delProxy(IThingResultCallback<Integer> callback) {
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    public void addBleMeshDataReceiver(IBleMeshDataReceiver receiver) {
        if (receiver != null) {
            receivers.add(receiver);
        }
    }

    public void removeBleMeshDataReceiver(IBleMeshDataReceiver receiver) {
        receivers.remove(receiver);
    }

    /** The devices of the proxy's mesh that the controller knows: just the proxy itself. */
    public List<DeviceBean> getMeshDeviceList() {
        List<DeviceBean> list = new ArrayList<>();
        list.add(proxyDeviceBean);
        return list;
    }

    private static void fail(IResultCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_CONNECTED, MESSAGE_NOT_CONNECTED);
        }
    }

    public void groupOpt(String devId, List<String> localIds, int opt, IResultCallback callback) { fail(callback); }

    public void multicastDps(String localId, String dps, IResultCallback callback) { fail(callback); }

    public void publishDps(String devId, String dps, IResultCallback callback) { fail(callback); }

    public void publishDpsNoAck(String devId, String dps, IResultCallback callback) { fail(callback); }

    public void queryDps(String devId, String dps, IResultCallback callback) { fail(callback); }

    public void updateNetKey(String devId, String netKey, IResultCallback callback) { fail(callback); }

    public void queryGroupList(String devId, IThingResultCallback<List<Integer>> callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_CONNECTED, MESSAGE_NOT_CONNECTED);
        }
    }
}
