// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.TransferDataBean;
import com.calverex.smart.home.sdk.callback.IThingTransferCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

public interface IThingDeviceTransfer {
    void unSubscribeDevice(String a0);
    void stopConnect();
    void unRegisterTransferCallback(IThingTransferCallback a0);
    void startConnect();
    void registerTransferCallback(IThingTransferCallback a0);
    void unRegisterTransferDataListener(IThingDataCallback<TransferDataBean> a0);
    boolean isOnline();
    void registerTransferDataListener(IThingDataCallback<TransferDataBean> a0);
    void subscribeDevice(String devId);
}
