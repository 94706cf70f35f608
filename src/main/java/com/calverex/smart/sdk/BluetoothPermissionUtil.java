/*
 * Reports whether the device's Bluetooth adapter is switched on and whether the app holds each of
 * six Bluetooth and location permissions, then writes those booleans into a caller's log map.
 * putBluetoothPermissionLogStat calls isBluetoothOpened once and checkSelfPermission once per
 * permission constant, so every permission lookup passes through the same null and empty guards.
 */
package com.calverex.smart.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Map;

public class BluetoothPermissionUtil {

    public static final String BLUETOOTH = "android.permission.BLUETOOTH";
    public static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    public static final String BLUETOOTH_ADMIN = "android.permission.BLUETOOTH_ADMIN";
    public static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    /**
     * Returns false instead of throwing when the context is null or the permission string is null
     * or empty, so false can mean either "not granted" or "could not check".
     */
    public static boolean checkSelfPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isBluetoothOpened(){
        // A device without Bluetooth hardware gives a null adapter, which is reported as not
        // opened rather than as an error.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null){
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Does nothing when either argument is null; otherwise it adds eight keys, and Map.put
     * replaces any values already stored under those names.
     */
    public static void putBluetoothPermissionLogStat(Context context, Map<String, Object> logStat){

        if(context == null){
            return;
        }

        if(logStat == null){
            return;
        }

        boolean bluetoothOpened = isBluetoothOpened();
        boolean bluetooth = checkSelfPermission(context, BLUETOOTH);
        boolean bluetooth_advertise = checkSelfPermission(context, BLUETOOTH_ADVERTISE);
        boolean bluetooth_admin = checkSelfPermission(context, BLUETOOTH_ADMIN);
        boolean bluetooth_scan = checkSelfPermission(context, BLUETOOTH_SCAN);
        boolean bluetooth_connect = checkSelfPermission(context, BLUETOOTH_CONNECT);
        boolean access_fine_location = checkSelfPermission(context, ACCESS_FINE_LOCATION);

        // The adapter state goes in twice, under bleState and bluetoothOpened, so those two keys
        // always hold the same value.
        logStat.put("bleState", bluetoothOpened);
        logStat.put("bluetoothOpened", bluetoothOpened);
        logStat.put("bluetooth", bluetooth);
        logStat.put("bluetooth_advertise", bluetooth_advertise);
        logStat.put("bluetooth_admin", bluetooth_admin);
        logStat.put("bluetooth_scan", bluetooth_scan);
        logStat.put("bluetooth_connect", bluetooth_connect);
        logStat.put("access_fine_location", access_fine_location);
    }
}
