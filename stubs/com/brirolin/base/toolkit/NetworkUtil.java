// Stand-in for the IoT SDK's network helper.
package com.brirolin.base.toolkit;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtil {
    private NetworkUtil() {}

    public static WifiAp getConnectWifiSSID(Context c) {
        WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null) return new WifiAp("", "");
        String ssid = info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        return new WifiAp(ssid, info.getBSSID());
    }

    /** The IPv4 address of the wlan interface, or null. */
    public static String getWifiNetworkInterface() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.getName().startsWith("wlan")) continue;
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a.getAddress().length == 4) return a.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static boolean isInternalIp(String ip) {
        if (ip == null) return false;
        return ip.startsWith("10.") || ip.startsWith("192.168.") || ip.matches("172\\.(1[6-9]|2\\d|3[01])\\..*");
    }

    public static boolean isGatewayIp(String ip, Context c) {
        WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo d = wm == null ? null : wm.getDhcpInfo();
        return d != null && ip != null && ip.equals(StringUtils.intToIp(d.gateway));
    }
}
