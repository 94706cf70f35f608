// Stand-in for the IoT SDK's Wi-Fi scan and join contract, as AccessPointScanImpl implements it.
package com.brirolin.module.core.wifi.scan;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import java.util.List;

public interface WiFiScan {
    void addCameraWifi(String ssid, Context context);
    void addCameraWifiImpl(String ssid, String pwd, Context context, boolean fromGroup, WifiCipherType type);
    void addCameraWifiImpl(String ssid, String pwd, Context context, boolean fromGroup);
    void addNetworkWifi(String curWifi);
    void addNetworkWifi(String curWifi, String ssid, String pwd);
    boolean addNetWork(WifiConfiguration wifiConfig, Context context);
    void checkWifiEnableAndStartScan(Context context, Runnable wifiNotEnableTask, Runnable locationNotEnableTask);
    WifiConfiguration createWifiConfig(String SSID, String Password, WifiCipherType type);
    List<WifiConfiguration> getConfigurations(Context context);
    void getDeviceNetWork(Context context);
    int getNetworkCapabilities(Context context);
    boolean isLocationEnabled(Context context);
    boolean isNetworkConnected(Context context);
    boolean isNetworkOnline();
    void removeNetwork(WifiConfiguration wifiConfig, Context context);
    void removeNetwork(Context context, String ssid);
    void resetDeviceNetWork(Context context);
    void saveNetworkCapabilities(Context context, int type);
    void setCameraUseWifiData(Context context);
    void startScan(Context context);
}
