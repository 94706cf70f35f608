// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network;

import okhttp3.OkHttpClient;

public class ThingSmartNetWork {
    public static void setOkHttpClient(OkHttpClient a0) { }
    public static String mAppVersion;
    public static String mAppRNVersion;
    public static void addCommonParams(String a0, Object a1) { }
    public static okhttp3.OkHttpClient getOkHttpClient() { return CLIENT; }
    private static final okhttp3.OkHttpClient CLIENT = new okhttp3.OkHttpClient();
    public static android.content.Context getAppContext() { return com.calverex.smart.android.base.ThingSmartSdk.getApplication(); }
    public static boolean enableNetworkPriority() { return false; }
}
