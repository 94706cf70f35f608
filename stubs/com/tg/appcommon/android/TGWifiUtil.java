// Stand-in for the IoT SDK's Wi-Fi helper.
package com.tg.appcommon.android;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.module.core.wifi.scan.WifiCipherType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class TGWifiUtil {
    private TGWifiUtil() {}

    private static WifiManager wm(Context c) { return (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE); }

    public static List<ScanResult> getWifiScanResult(Context c) {
        WifiManager wm = wm(c);
        List<ScanResult> r = wm == null ? null : wm.getScanResults();
        return r == null ? new ArrayList<>() : r;
    }

    /** One result per non-empty SSID, the strongest kept. */
    public static List<ScanResult> noSameName(List<ScanResult> list) {
        LinkedHashMap<String, ScanResult> best = new LinkedHashMap<>();
        if (list != null) {
            for (ScanResult r : list) {
                if (r.SSID == null || r.SSID.isEmpty()) continue;
                ScanResult old = best.get(r.SSID);
                if (old == null || r.level > old.level) best.put(r.SSID, r);
            }
        }
        return new ArrayList<>(best.values());
    }

    public static boolean isWiFiSecurity(ScanResult r) { return getWifiCipher(r.capabilities) != WifiCipherType.WIFICIPHER_NOPASS; }

    public static WifiCipherType getWifiCipher(String capabilities) {
        if (capabilities == null || capabilities.isEmpty()) return WifiCipherType.WIFICIPHER_NOPASS;
        if (capabilities.contains("WEP")) return WifiCipherType.WIFICIPHER_WEP;
        if (capabilities.contains("WPA") || capabilities.contains("SAE") || capabilities.contains("PSK")) return WifiCipherType.WIFICIPHER_WPA;
        return WifiCipherType.WIFICIPHER_NOPASS;
    }

    public static boolean isTargetWifiConnectedNow(String ssid) {
        Context c = GlobalApplicationContext.application();
        WifiInfo info = c == null || wm(c) == null ? null : wm(c).getConnectionInfo();
        return info != null && ssid != null && ssid.equals(info.getSSID() == null ? null : info.getSSID().replace("\"", ""));
    }

    @SuppressWarnings("deprecation")
    public static void removeWifi(String ssid, Context c) {
        WifiManager wm = wm(c);
        if (wm == null || ssid == null) return;
        try {
            for (WifiConfiguration conf : wm.getConfiguredNetworks()) {
                if (("\"" + ssid + "\"").equals(conf.SSID)) wm.removeNetwork(conf.networkId);
            }
        } catch (SecurityException ignored) {
        }
    }
}
