/*
 * Watches Wi-Fi broadcasts and reads the system location setting. The constructor stores the
 * context and builds a receiver, held only in a local variable. The receiver logs Wi-Fi enable,
 * signal, scan-result and supplicant changes and maps each to a code for dispatchState, which does
 * nothing with it. isLocationDisabled reads Settings.Secure.LOCATION_MODE through the stored
 * context.
 */
package com.dorsarel.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.dorsarel.log.Logger2;

/**
 * wifi 状态检测
 */
public class WifiStateMonitor {

    /**
     * Kept as given, because isLocationDisabled needs its content resolver.
     */
    public Context context;

    //空实现，状态不做分发
    private void dispatchState(int connected) {
    }

    /**
     * The receiver and the WifiManager lookup both stay in local variables of this constructor.
     */
    public WifiStateMonitor(Context context) {
        this.context = context;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case WifiManager.WIFI_STATE_CHANGED_ACTION: {
                        //wifi 打开与否
                        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                                WifiManager.WIFI_STATE_DISABLED);
                        switch (wifiState) {
                            case WifiManager.WIFI_STATE_ENABLED: {
                                Logger2.logInfo("WifiManager.WIFI_STATE_ENABLED");
                                dispatchState(2);
                            }
                            break;
                            case WifiManager.WIFI_STATE_DISABLED: {
                                Logger2.logInfo("WifiManager.WIFI_STATE_DISABLED");
                                dispatchState(1);
                            }
                            break;

                        }

                    }
                    break;
                    case WifiManager.RSSI_CHANGED_ACTION: {
                        // wifi 信号强弱
                        Logger2.logInfo("WifiManager.RSSI_CHANGED_ACTION");
                        dispatchState(3);

                    }
                    break;
                    case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION: {
                        //可以获取到扫描结果
                        Logger2.logInfo("WifiManager.SCAN_RESULTS_AVAILABLE_ACTION");
                        dispatchState(4);
                    }
                    break;
                    case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION: {
                        //wifi 是否连接
                        Logger2.logInfo("WifiManager.SUPPLICANT_STATE_CHANGED_ACTION");
                        // The new supplicant state is mapped to a DetailedState. Only DISCONNECTED
                        // yields code 5; every other state is just logged.
                        SupplicantState supl_state = (SupplicantState) intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                        NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(supl_state);
                        Logger2.logInfo("state:" + state);
                        if (state == NetworkInfo.DetailedState.DISCONNECTED) {
                            dispatchState(5);
                        }

                    }
                    break;

                    default:
                        break;
                }

            }
        };

        // Looked up through the application context rather than the context passed in.
        WifiManager wifiManger = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

    }

    /**
     * 定位服务是否关闭.
     */
    public boolean isLocationDisabled() {
        // Starts as true, so a setting that cannot be read (SettingNotFoundException or any other
        // exception) counts as location off.
        boolean locationDisabled = true;
        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            Logger2.logInfo("locationMode:" + locationMode);
            // Any mode other than OFF, such as sensors-only or high accuracy, counts as enabled.
            if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
                locationDisabled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationDisabled;
    }
}
