// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk;

import android.app.Application;
import com.calverex.smart.home.sdk.api.IThingHomeManager;

public class ThingHomeSdk {
    public static void init(Application a0) { }
    public static <R> R newDeviceInstance(String a0) { return null; }
    public static <R> R newOTAInstance(String a0) { return null; }
    public static <R> R newHomeInstance(long a0) { return null; }
    public static IThingHomeManager getHomeManagerInstance() { return null; }
    public static <R> R getDataInstance() { return null; }
    public static <R> R getTimerInstance() { return null; }
    public static <R> R getUserInstance() { return null; }
    public static <R> R getMessageInstance() { return null; }
    public static <R> R getMemberInstance() { return null; }
    public static <R> R getRequestInstance() { return null; }
    public static <R> R getTransferInstance() { return null; }
    public static <R> R getSweeperInstance() { return null; }
    public static <R> R getBleOperator() { return null; }
    public static <R> R getActivator() { return null; }
    public static <R> R getActivatorInstance() { return null; }
    public static <R> R getPushInstance() { return null; }
    public static <R> R getDeviceShareInstance() { return null; }
}
