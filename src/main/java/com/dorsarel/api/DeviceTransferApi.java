/*
 * Device transfer service: getInstance resolves an implementation through ApiHolder's p2pCallback
 * slot, a DpTransferImpl from LIB_DEVICE, or a cached NoOpTransfer. resolve asks that instance,
 * through forType, for the object matching a device's type. Almost every method is abstract. The
 * defaults either derive types and keys from productId or, in removeDevice, update the shared
 * DeviceManager and LiveDataHub state that screens observe.
 */
package com.dorsarel.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dorsarel.callback.ResultCallback2;
import com.dorsarel.config.ModuleId;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.livi.base.entity.keep.ModuleInfo;
import com.dorsarel.lib.livi.base.entity.keep.map.TransferDataBean;
import com.dorsarel.lifecycle2.LiveDataHub;
import com.dorsarel.model2.Choice;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.SweeperHistory2;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.model2.TimerTask2;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.stub.NoOpTransfer;

import java.util.List;
import java.util.Map;

public interface DeviceTransferApi {
    void reset();

    default void startPage(Activity context, int cmd, String ext, Map<String, Object> params) {}
    /**
     * Selects the device on the shared instance rather than on this one and drops DeviceManager's
     * cached map data. It then re-posts the device list and, for the current device, posts it as
     * current device data. A null device throws at device.devId.
     */
    default void removeDevice(DeviceBean2 device) {
        getInstance().selectDevice(device.devId);
        DeviceManager.getInstance().deviceMapData = null;

        // Setting the same list again still notifies every deviceList observer, because LiveData
        // dispatches each setValue. setValue must run on the main thread.
        MutableLiveData devicesLiveData = LiveDataHub.getInstance().obtainLiveData("deviceList");
        List devices = (List) devicesLiveData.getValue();
        if (devices != null) {
            devicesLiveData.setValue(devices);
        }

        DeviceBean2 currentDevice = DeviceManager.getInstance().getCurrentDevice();
        // Devices are matched by devId with TextUtils.equals, so two null ids also count as a
        // match.
        if (currentDevice != null && TextUtils.equals(currentDevice.devId, device.devId)) {
            DeviceManager.getInstance().deviceData.setValue(device);
        }
    }

    Map<String , ModuleInfo> getModules();

    DeviceTransferApi forType(int type);

    int sendCommand(String type, Map<String, Object> params);

    ApiParams2 createSession(DeviceBean2 deviceBean, String source);

    String buildPayload(TimeItem item, Map<String, Object> params);

    String encodeRequest(RobotInfo transfer);

    String decodeResult(String payload);

    boolean isOnline(DeviceBean2 deviceBean);

    void selectDevice(String devId);

    void clearSelection();

    void onStatusChanged(TimerTask2 status);

    void onEvent(SweeperHistory2 history);

    int getTypeOf(String productId);

    void updateTransferData(DeviceBean2 deviceBean, TransferDataBean transferData);

    void sendData(DeviceBean2 deviceBean, Map<String, Object> dps);

    void sendDataWithFlags(DeviceBean2 deviceBean, Map<String, Object> dps, boolean sendLocal, boolean sendCloud);
    void sendBytes(DeviceBean2 deviceBean, byte[] dpsArray);

    /**
     * Ignores devId and context and answers 0 at once; a null listener throws.
     */
    default void notifyFailure(String devId, Context context, ResultCallback2 listener) {
        listener.onResult(0);
    }

    Map<String, Object> getDeviceInfo(String keyStr);

    Choice[] getFeatures();

    String getNameOf(String productId);

    String getKeyOf(String productId);

    RobotInfo getDevice(DeviceBean2 deviceBean);

    /**
     * Type and key both come from productId, so devices sharing a productId share them unless
     * these defaults are overridden.
     */
    default int resolveType(DeviceBean2 device) {
        return getTypeOf(device.productId);
    }

    default String getScheduleText(Timer timer) {
        return null;
    }

    default String getDeviceKey(DeviceBean2 device) {
        return getKeyOf(device.productId);
    }

    static DeviceTransferApi getInstance() {
        DeviceTransferApi delegate = ApiHolder.getInstance().p2pCallback;
        if (delegate == null) {
            delegate = (DeviceTransferApi) CommonUtils2.newInstanceOf(ModuleId.LIB_DEVICE, "DpTransferImpl");
            if (delegate != null) {
                ApiHolder.getInstance().p2pCallback = delegate;
            }
        }
        if (delegate == null) {
            delegate = new NoOpTransfer();
            ApiHolder.getInstance().p2pCallback = delegate;
        }
        return delegate;
    }

    /**
     * The type comes from resolveType(deviceBean), and forType on the cached instance then gives
     * the object for that type.
     */
    static DeviceTransferApi resolve(DeviceBean2 deviceBean) {
        return getInstance().forType(getInstance().resolveType(deviceBean));
    }

}
