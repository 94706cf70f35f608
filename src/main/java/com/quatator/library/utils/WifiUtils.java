/*
 * Static helpers that read Wi-Fi and network state from WifiManager and ConnectivityManager. Most
 * of them get these services from UIUtils.getContext().getApplicationContext(); isNetworkAvailable
 * and isWifiConnected use the context passed in. Frequencies are in MHz and are sorted into a 2.4
 * GHz range near 2400–2500 and a 5 GHz range near 4900–5900. Each SSID read from the platform goes
 * through cleanSsid, removeLeadingAndTrailingQuotes or replaceAll to strip quote marks before it
 * is compared or returned. The scan helpers work on whatever results WifiManager already holds.
 */
package com.quatator.library.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiUtils {

    /**
     * True only strictly inside 2400–2500, so 2412 gives true, while 2400, 5180 and the
     * disconnected value -1 give false.
     */
    public static boolean is24GHzFrequency(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    public static String cleanSsid(String ssid) {
        // Null, empty and the placeholder "<unknown ssid>" (any case) all become "", so callers
        // can compare against the result without a null check.
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equalsIgnoreCase(ssid)) return "";

        // Strips one pair of surrounding quotes, so "\"Home\"" becomes Home. A lone "\"" starts
        // and ends with a quote but fails the length check, so it is returned unchanged.
        if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() >= 2) //Уберите лишние кавычки
            return ssid.substring(1, ssid.length() - 1);

        return ssid;
    }

    /**
     * 检查wifi是否开启
     */
    public static boolean checkWifiIsEnable() {
        WifiManager wifiManager = (WifiManager) UIUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // False both when the Wi-Fi service is unavailable and when Wi-Fi is switched off.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * 获取当前wifi
     */
    public static WifiInfo getCrueentWifi() {
        WifiManager wifiManager = (WifiManager) UIUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * 获取配对设备wifi频段
     */

    public static String getCurrentWifiFrequency(String userSelectedSsid) {
        // Returns a band code as a string. "1" means 2.4 GHz and "0" means 5 GHz. "-1" means
        // unknown, or that the service or connection info is missing.
        WifiManager wifiManager = (WifiManager) UIUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return String.valueOf(-1);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) return String.valueOf(-1);
        int frequency = wifiInfo.getFrequency(); // 获取当前连接的 WiFi 频率, 默认返回-1, 未连接wifi
        String connectedSsid = WifiUtils.cleanSsid(wifiInfo.getSSID());
        int band = -1;
        // The live frequency is used only when the user's SSID equals the connected SSID after
        // quote cleaning. The bounds here are inclusive, unlike is24GHzFrequency. For example,
        // selecting Home while connected to Home at 5180 gives "0", and at 2437 gives "1".
        if (!TextUtils.isEmpty(userSelectedSsid) && userSelectedSsid.equals(connectedSsid)) {
            band = (frequency >= 2400 && frequency <= 2500) ? 1 : ((frequency >= 4900 && frequency <= 5900) ? 0 : -1);
        } else if (!TextUtils.isEmpty(userSelectedSsid) && (userSelectedSsid.contains("5G") || userSelectedSsid.contains("5g"))) {
            band = 0;
        }
        return String.valueOf(band);
    }

    // 获取当前连接的wifi名称
    public static String getWIFISSID() {
        WifiManager wifiManager = (WifiManager) UIUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        // An empty SSID from the connection info starts a chain of fallbacks. NetworkInfo extra
        // info is tried first, then the configured network whose networkId matches the current
        // one. Each return path strips the outer quotes.
        if (TextUtils.isEmpty(ssid)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) UIUtils.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return removeLeadingAndTrailingQuotes(ssid);
            }
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo == null) {
                return removeLeadingAndTrailingQuotes(ssid);
            }
            String extraInfo = networkInfo.getExtraInfo();
            if (TextUtils.isEmpty(extraInfo)) {
                int netId = wifiInfo.getNetworkId();
                // The permission is checked against UIUtils.getCurrentActivity(). Without fine
                // location, the still-empty SSID is returned.
                if (ContextCompat.checkSelfPermission(UIUtils.getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    return removeLeadingAndTrailingQuotes(ssid);
                }
                List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
                if (configurations != null) {
                    // The loop does not break, so if several configurations share netId, the last
                    // match wins.
                    for (int i = 0; i < configurations.size(); i++) {
                        WifiConfiguration wi = configurations.get(i);
                        if (wi.networkId == netId) {
                            ssid = wi.SSID;
                        }
                    }
                }
            } else {
                ssid = extraInfo;
            }
        }
        return removeLeadingAndTrailingQuotes(ssid);
    }

    // 判断是否是2.4G频段, 默认返回false; true:2.4G, false:5G
    public static boolean getWIFISpectrum() {
        WifiManager wifiManager = (WifiManager) UIUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // Uses the same exclusive range as is24GHzFrequency, so a disconnected value of -1 yields
        // false.
        int frequency = wifiInfo.getFrequency(); // 获取当前连接的 WiFi 频率, 默认返回-1, 未连接wifi
        // 判断是 2.4GHz 频段还是 5GHz 频段
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * 获取wifi列表
     */
    public static List<ScanResult> getWifiList() {
        // Deduplicates scan results on SSID plus capabilities and keeps the first occurrence in
        // scan order. The result is never null; with no results it is an empty list.
        WifiManager wifiManager = (WifiManager) UIUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = wifiManager.getScanResults();
        List<ScanResult> uniqueWifiList = new ArrayList<>();

        if (scanResults != null && scanResults.size() > 0) {
            Map<String, Integer> seenSSIDs = new HashMap<>();

            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult result = scanResults.get(i);
                LogUtil.d("搜索的wifi-ssid:" + result.SSID);
                // Entries with an empty SSID are skipped before deduplication.
                if(result.SSID.isEmpty()){
                    continue;
                }
                String identifier = result.SSID + " " + result.capabilities; // 使用SSID和安全性标识作为键值
                // Only key membership is read; the stored index is never looked up. Two Home
                // entries with identical capabilities collapse to one, but differing capabilities
                // keep both.
                if (!seenSSIDs.containsKey(identifier)) {
                    seenSSIDs.put(identifier, i);
                    uniqueWifiList.add(result);
                }
            }
        } else {
            LogUtil.d("没有搜索到wifi");
        }

        return uniqueWifiList;
    }

    /**
     * 判断连接的wifi 的频段 是否是 2.4G 和 5G
     * 联网
     */
    @SuppressLint("MissingPermission")
    public static boolean isFrequencyForConnDevice() {
        // Requests a new scan but then reads the results already held. It compares every scan
        // entry whose SSID matches the connected network.
        WifiManager wifiManager = (WifiManager) UIUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.startScan();
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // replaceAll removes every quote character in the SSID, not only the outer ones.
        String ss = wifiInfo.getSSID().replaceAll("\"", "");
        List<ScanResult> scanResults = wifiManager.getScanResults();
        boolean bfind2_4G = false;
        int bfind5G = 0;
        for (ScanResult result : scanResults) {
            String ssid = result.SSID;
            if (!TextUtils.isEmpty(ss) && ss.equals(ssid)) {
                int frequency = result.frequency;
                if (frequency > 2400 && frequency < 2500) {
                    bfind2_4G = true;
                } else if (frequency > 4900 && frequency < 5900) {
                    bfind5G = 1;
                }
            }
        }
        // If the scan found the connected SSID in neither band, the live connection frequency
        // decides instead. For example, no match plus a connection at 2437 gives true.
        if (!bfind2_4G && bfind5G == 0) {
            bfind2_4G = is24GHzFrequency(wifiInfo.getFrequency());
        }
        // The expression reduces to bfind2_4G. A network seen only at 5180 therefore returns
        // false.
        return bfind2_4G || bfind5G == 1 && bfind2_4G;

    }


    /**
     * Removes at most one quote at each end, checking the two ends independently. "\"abc" becomes
     * abc, and "\"" becomes "" because the second check sees an empty string.
     */
    public static String removeLeadingAndTrailingQuotes(String SSID) {
        if (!SSID.isEmpty() && SSID.charAt(0) == '"') {
            SSID = SSID.substring(1);
        }
        if (!SSID.isEmpty() && SSID.charAt(SSID.length() - 1) == '"') {
            SSID = SSID.substring(0, SSID.length() - 1);
        }

        return SSID;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // Requires an active network that reports isConnected and is also in the CONNECTED
            // state; anything else falls through to false.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Checks only the Wi-Fi-type network info, not the active network; a null result counts as
        // not connected.
        return wifiInfo != null && wifiInfo.isConnected();
    }
}
