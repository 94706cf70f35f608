// Stand-in for the IoT SDK's Wi-Fi access point bean.
package com.brirolin.base.toolkit;

public class WifiAp {
    public String ssid;
    public String bssid;

    public WifiAp(String ssid, String bssid) { this.ssid = ssid; this.bssid = bssid; }
}
