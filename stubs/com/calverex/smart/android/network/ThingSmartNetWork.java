// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network;

import okhttp3.OkHttpClient;

public class ThingSmartNetWork {
    public static <R> R getOkHttpClient() { return null; }
    public static void setOkHttpClient(OkHttpClient a0) { }
    public static <R> R getAppContext() { return null; }
    public static Object mAppVersion;
    public static Object mAppRNVersion;
    public static void addCommonParams(String a0, Object a1) { }
}
