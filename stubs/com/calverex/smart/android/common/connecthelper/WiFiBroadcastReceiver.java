// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.connecthelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** Tells when the phone has joined the Wi-Fi network of the given name. */
public class WiFiBroadcastReceiver extends BroadcastReceiver {
    public interface OnConnected { void onConnected(Network network); }

    private final String ssid;
    private final OnConnected callback;

    public WiFiBroadcastReceiver(String ssid, OnConnected callback) {
        this.ssid = ssid;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null || ssid == null) return;
        String now = info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        if (!ssid.equals(now)) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network n = cm == null ? null : cm.getActiveNetwork();
        if (n != null) callback.onConnected(n);
    }
}
