/*
 * Static Wi-Fi helpers: one reads the SSID of the current connection without its surrounding
 * quotes, and one finds a saved WifiConfiguration whose SSID equals the given name in quoted form.
 * The TG_WIFI_NAME constant is the preference key that the connector reads the stored camera
 * network name from.
 */
package com.brirolin.module.core.wifi.scan;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.brirolin.base.toolkit.GlobalApplicationContext;

import java.util.List;

public class WifiToolkit {

    public static final String TAG = "WifiToolkit";

    /**
     * 获得已经连接的wifi
     */
    public static String getCurWifi() {
        WifiManager wifiManager = (WifiManager) GlobalApplicationContext.application().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo tempWifi = wifiManager.getConnectionInfo();
        if (tempWifi == null) {
            return "";
        }
        String ssid = tempWifi.getSSID();
        // Quotes are stripped only when both ends have them and the length is over 2, e.g. "Cam1"
        // with quotes becomes Cam1. An unquoted value is returned as is.
        if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * 判断该wifi是否已经添加
     *
     * @param ssid
     * @param context
     */
    public static WifiConfiguration isExsits(String ssid, Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (null != existingConfigs) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                // The match is exact and case-sensitive on the quoted name, and the first matching
                // entry is returned.
                if (existingConfig.SSID.equals("\"" + ssid + "\"")) {
                    return existingConfig;
                }
            }
        }
        return null;
    }

    /**
     * 保存的WiFi名称对应的键
     */
    public static final String TG_WIFI_NAME = "brirolin_wifi_name";
}
