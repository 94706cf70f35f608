// Stand-in for the IoT SDK's Wi-Fi state receiver: tells its listener of scans, connections and loss.
package com.tg.appcommon.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class WifiBroadcastReceiver extends BroadcastReceiver {
    public interface WifiBroadcastReceiverListener {
        void onUnavailable();

        void onWifiListChanged();

        void onWifiConnected();
    }

    private WifiBroadcastReceiverListener listener;

    public void setListener(WifiBroadcastReceiverListener l) { listener = l; }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null) return;
        String a = intent.getAction();
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(a)) {
            listener.onWifiListChanged();
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(a)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected()) listener.onWifiConnected();
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(a)
                && intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_DISABLED) {
            listener.onUnavailable();
        }
    }
}
