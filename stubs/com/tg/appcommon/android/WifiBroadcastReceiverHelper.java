// Stand-in for the IoT SDK's registration helper of the Wi-Fi state receiver.
package com.tg.appcommon.android;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public class WifiBroadcastReceiverHelper {
    private final WifiBroadcastReceiver receiver = new WifiBroadcastReceiver();
    private boolean registered;

    public void setReceiverListener(WifiBroadcastReceiver.WifiBroadcastReceiverListener l) { receiver.setListener(l); }

    public void registerReceiver(Context c) {
        if (registered) return;
        IntentFilter f = new IntentFilter();
        f.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        f.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        f.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        c.getApplicationContext().registerReceiver(receiver, f);
        registered = true;
    }

    public void unregisterReceiver(Context c) {
        if (!registered) return;
        c.getApplicationContext().unregisterReceiver(receiver);
        registered = false;
    }
}
