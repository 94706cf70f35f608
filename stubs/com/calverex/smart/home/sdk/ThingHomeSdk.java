// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk;

import android.app.Application;
import com.calverex.smart.home.sdk.api.IThingHomeManager;

public class ThingHomeSdk {
    public static com.calverex.smart.home.sdk.api.IThingUser getUserInstance() { return KeptUser.INSTANCE; }
    public static com.calverex.smart.home.sdk.api.IThingTimer getTimerInstance() { return KeptTimers.INSTANCE; }
    public static com.calverex.smart.home.sdk.api.IThingMessage getMessageInstance() { return KeptCloud.INSTANCE; }
    public static com.calverex.smart.home.sdk.api.IThingHomeMember getMemberInstance() { return KeptCloud.INSTANCE; }
    public static com.calverex.smart.home.sdk.api.IThingRequest getRequestInstance() { return com.calverex.smart.optimus.sdk.KeptSweeper.INSTANCE.requests; }
    public static com.calverex.smart.home.sdk.api.IThingDeviceTransfer getTransferInstance() { return NoCloud.of(com.calverex.smart.home.sdk.api.IThingDeviceTransfer.class); }
    public static com.calverex.smart.home.sdk.api.IThingDataManager getDataInstance() { return KeptCloud.INSTANCE; }
    public static com.calverex.smart.home.sdk.api.IThingBleOperator getBleOperator() { return KeptBle.INSTANCE; }
    public static com.calverex.smart.home.sdk.api.IThingActivatorManager getActivator() { return KeptCloud.INSTANCE; }
    public static com.calverex.smart.home.sdk.api.IThingActivatorManager getActivatorInstance() { return KeptCloud.INSTANCE; }
    public static com.calverex.smart.home.sdk.api.IThingPush getPushInstance() { return NoCloud.of(com.calverex.smart.home.sdk.api.IThingPush.class); }
    public static com.calverex.smart.home.sdk.api.IThingDeviceShare getDeviceShareInstance() { return KeptCloud.INSTANCE; }
    public static com.calverex.smart.optimus.sweeper.api.IThingSweeperKit getSweeperInstance() { return com.calverex.smart.optimus.sdk.KeptSweeper.INSTANCE; }
    public static com.calverex.smart.home.sdk.api.IThingHomeManager getHomeManagerInstance() { return KeptCloud.INSTANCE; }
    public static com.calverex.smart.sdk.api.IThingDevice newDeviceInstance(String devId) { return KeptCloud.INSTANCE.device(devId); }
    public static com.calverex.smart.sdk.api.IThingOta newOTAInstance(String devId) { return new KeptOta(devId); }
    public static com.calverex.smart.home.sdk.api.IThingHome newHomeInstance(long homeId) { return KeptCloud.INSTANCE.home(homeId); }
    public static void init(android.app.Application app) {
        com.calverex.smart.android.base.ThingSmartSdk.init(app);
        com.calverex.smart.sdk.ThingSdk.init(app);
        com.calverex.smart.api.service.MicroServiceManager.getInstance().registerService(com.calverex.smart.interior.api.IThingDevicePlugin.class.getName(), DEVICE_PLUGIN);
    }

    /** The SDK's device plugin: the devices that the cloud keeps; no device list cache. */
    private static final com.calverex.smart.interior.api.IThingDevicePlugin DEVICE_PLUGIN = new com.calverex.smart.interior.api.IThingDevicePlugin() {
        @Override public DeviceDataManager getThingSmartDeviceInstance() { return KeptCloud.INSTANCE::getDeviceBean; }
        @Override public com.calverex.smart.sdk.api.IThingDevice newDeviceInstance(String devId) { return ThingHomeSdk.newDeviceInstance(devId); }
        @Override public DevListCacheManager getDevListCacheManager() { return null; }
    };
}
