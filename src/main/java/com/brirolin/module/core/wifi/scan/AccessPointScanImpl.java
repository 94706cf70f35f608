/*
 * Connects the phone to a camera's Wi-Fi access point and manages the related network state. On Q
 * and later it sends a NetworkRequest built from a WifiNetworkSpecifier and binds the whole
 * process to the granted network. Each request's callback is kept in the static pendingCallbacks
 * map under its SSID. Below Q it finds or builds a WifiConfiguration, enables it through
 * WifiManager and then requests a Wi-Fi network. Both paths first call getDeviceNetWork, which
 * stores the active transport in SharedPreferences for getNetworkCapabilities to read back.
 * resetDeviceNetWork clears the process binding made on connection.
 */
package com.brirolin.module.core.wifi.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.PreferenceUtil;
import com.brirolin.base.toolkit.StringUtils;
import com.tg.appcommon.android.TGLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class AccessPointScanImpl implements WiFiScan {

    /**
     * Name of the preferences file and key that hold the last recorded transport type, written by
     * saveNetworkCapabilities.
     */
    public static final String PREFS_NAME = "WifiSupport";
    public static final String KEY_NETWORK_CAPABILITIES_TYPE = "NetworkCapabilities_Type";

    /**
     * Maps an SSID to the callback of its live network request, so there is at most one entry per
     * SSID. Every access synchronizes on the map itself, because the callbacks run on system
     * threads.
     */
    public static final HashMap<String, ConnectivityManager.NetworkCallback> pendingCallbacks = new HashMap<>();

    public static final String LOG_TAG_OVERSEA = "AccessPointScanImpl_Oversea";

    /**
     * Key management is set to NONE and pushed with updateNetwork before removal. Only ids of 0 or
     * above are removed.
     */
    public static void removeNetworkForHW(Context context, String ssid) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The lookup compares against the quoted SSID, in the same form createWifiConfig writes.
        WifiConfiguration existingConfig = WifiToolkit.isExsits(ssid, context);
        if (existingConfig != null) {
            existingConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wm.updateNetwork(existingConfig);
            if (existingConfig.networkId >= 0) {
                wm.removeNetwork(existingConfig.networkId);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void addCameraWifi(String ssid, Context context) {
        // A null password and a null type reach the overload. On Q and later no passphrase
        // is set, and below Q the cipher falls back to NOPASS.
        addCameraWifiImpl(ssid, null, context, false ,null);
    }

    @Override
    public void addCameraWifiImpl(String ssid, String pwd, Context context, boolean fromGroup) {
        // NOPASS is passed explicitly, so below Q a missing config is created as an open network.
        // On Q and later the type is ignored and only pwd decides whether a WPA2 passphrase is
        // set.
        addCameraWifiImpl(ssid, pwd, context, fromGroup, WifiCipherType.WIFICIPHER_NOPASS);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void addCameraWifiImpl(String ssid, String pwd, Context context, boolean fromGroup, WifiCipherType type) {

        // Records which transport was active before switching, so later code can read it back
        // through getNetworkCapabilities.
        getDeviceNetWork(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder builder = WifiNetworkSpecifierFactory.newSpecifierBuilder();
            builder.setSsid(ssid);
            // A null or empty pwd leaves the specifier without a passphrase, which requests an
            // open network.
            if (!StringUtils.isEmpty(pwd)) {
                builder.setWpa2Passphrase(pwd);
            }
            WifiNetworkSpecifier wifiNetworkSpecifier = builder.build();
            // Dropping the INTERNET capability lets the request match the camera's access point,
            // which has no internet uplink.
            NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build();

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final ConnectivityManager cm = connectivityManager;
            final Context fContext = context;
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    TGLog.d("onAvailable");
                    super.onAvailable(network);
                    // From here on, all of the process's sockets go through the camera network.
                    // resetDeviceNetWork undoes this.
                    connectivityManager.bindProcessToNetwork(network);
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();

                    // Other components are told by broadcast that the system could not satisfy the
                    // request.
                    Intent intent = new Intent();
                    intent.setAction("action_wifi_network_request_onUnavailable");
                    fContext.sendBroadcast(intent);
                    TGLog.d("requestNetwork onUnavailable" + ssid);

                    synchronized (pendingCallbacks) {
                        // The entry is removed by SSID alone, without the identity check that
                        // onLost makes.
                        if (pendingCallbacks.containsKey(ssid)) {
                            TGLog.i(LOG_TAG_OVERSEA, "[addCameraWifiImpl][onUnavailable] remove " + ssid);
                            pendingCallbacks.remove(ssid);
                        }
                    }
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);

                    synchronized (pendingCallbacks) {
                        // The identity check keeps a newer callback, registered for the same SSID
                        // by a later call, from being dropped when the old network is lost.
                        if (pendingCallbacks.get(ssid) == this) {

                            TGLog.i(LOG_TAG_OVERSEA, "[addCameraWifiImpl][onLost] remove " + ssid);

                            pendingCallbacks.remove(ssid);
                        }
                    }

                    // Unregistering releases the request, so this callback gets no more events.
                    cm.unregisterNetworkCallback(this);
                }
            };
            connectivityManager.requestNetwork(request, callback);

            ConnectivityManager.NetworkCallback previous;
            synchronized (pendingCallbacks) {
                // put returns any earlier callback for the same SSID. For example, a second call
                // for "Cam1" returns the first callback, and unregistering it releases the older
                // request. The unregister happens outside the lock.
                previous = pendingCallbacks.put(ssid, callback);
            }
            if (previous != null) {
                connectivityManager.unregisterNetworkCallback(previous);
            }

            TGLog.i(LOG_TAG_OVERSEA, "[addCameraWifiImpl] put " + ssid);

        } else {

            // Below Q a saved config is reused when one exists; otherwise one is built, with a
            // null type treated as NOPASS.
            WifiConfiguration tempConfig = WifiToolkit.isExsits(ssid, context);
            if (tempConfig == null) {
                TGLog.d("wifi = " + ssid + "tempConfig == null " + "createWifiConfig = ");
                tempConfig = createWifiConfig(ssid, pwd, type == null ? WifiCipherType.WIFICIPHER_NOPASS : type);
                addNetWork(tempConfig, context);
            } else {
                addNetWork(tempConfig, context);
            }

            // Afterwards a plain Wi-Fi network request is issued; its callback removes itself on
            // the first onAvailable.
            setCameraUseWifiData(context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void addNetworkWifi(String curWifi) {
        String ssid = PreferenceUtil.getString(GlobalApplicationContext.application(), WifiToolkit.TG_WIFI_NAME);
        TGLog.d(LOG_TAG_OVERSEA, "addNetworkWifi = " + ssid + ", curWifi = " + curWifi);
        // The SSID comes from the stored TG_WIFI_NAME preference. An empty value returns without
        // doing anything.
        if (StringUtils.isEmpty(ssid)) {
            return;
        }
        // The case-insensitive comparison skips reconnecting when already on the network. For
        // example, stored "Cam_01" and curWifi "cam_01" make no call.
        if (!ssid.equalsIgnoreCase(curWifi)) {
            addCameraWifiImpl(ssid, null, GlobalApplicationContext.application(), false, null);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void addNetworkWifi(String curWifi, String ssid, String pwd) {
        // 不输出密码明文
        TGLog.d(LOG_TAG_OVERSEA, "addNetworkWifi curWifi = " + curWifi + ", wifi = " + ssid
                + ", pwd = " + (StringUtils.isEmpty(pwd) ? "" : "***"));
        if (StringUtils.isEmpty(ssid)) {
            return;
        }
        // The same rule as above, but with a caller-given SSID and password.
        if (!ssid.equalsIgnoreCase(curWifi)) {
            addCameraWifiImpl(ssid, pwd, GlobalApplicationContext.application(), false, null);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean addNetWork(WifiConfiguration wifiConfig, Context context) {
        // Disables the current network first. For a saved id, it returns the enable result only if
        // updateNetwork gives a valid id. For a new config, it saves and returns the enable
        // result. If addNetwork fails, it returns false.
        boolean result = false;
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo currentWifi = wm.getConnectionInfo();
        if (currentWifi != null) {
            wm.disableNetwork(currentWifi.getNetworkId());
        }
        if (wifiConfig.networkId >= 0) {
            // enableNetwork runs before updateNetwork, so its result is returned only if the later
            // update yields a non-negative id.
            boolean enabled = wm.enableNetwork(wifiConfig.networkId, true);
            int res = wm.updateNetwork(wifiConfig);// 更新配置
            if (res >= 0) {
                result = enabled;
            }
        } else {
            int wcgID = wm.addNetwork(wifiConfig);
            if (wcgID >= 0) {
                // The new config is saved before it is enabled. This branch returns early, so it
                // skips the result log below.
                wm.saveConfiguration();
                return wm.enableNetwork(wcgID, true);
            }
        }

        TGLog.d("Cs2Camera", "wifi result = " + result);
        return result;
    }

    @Override
    public void checkWifiEnableAndStartScan(Context context,
                                            Runnable wifiNotEnableTask,
                                            Runnable locationNotEnableTask) {

        // Both tasks are posted to the main looper, so they run on the UI thread from whatever
        // thread calls this.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Location is checked first. When both location and Wi-Fi are off, only
        // locationNotEnableTask runs. A null task is skipped silently.
        if (isLocationEnabled(context)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                // The return value of startScan is ignored.
                wifiManager.startScan();
            } else {
                if (wifiNotEnableTask != null) {
                    mainHandler.post(wifiNotEnableTask);
                }
            }
        } else {
            if (locationNotEnableTask != null) {
                mainHandler.post(locationNotEnableTask);
            }
        }
    }

    @Override
    public WifiConfiguration createWifiConfig(String SSID, String Password, WifiCipherType type) {

        WifiConfiguration wifiConfig = new WifiConfiguration();
        // The bit sets are cleared so that only the flags set below apply.
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();

        // The SSID is wrapped in double quotes, e.g. Cam1 becomes "Cam1", the text form that
        // isExsits matches against.
        wifiConfig.SSID = "\"" + SSID + "\"";

        // The three type checks are exclusive. A type matching none of them leaves every bit set
        // empty.
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        if (type == WifiCipherType.WIFICIPHER_WEP) {
            // The WEP key goes in quoted at slot 0, which wepTxKeyIndex selects. hiddenSSID makes
            // the device probe for the network by name.
            wifiConfig.wepKeys[0] = "\"" + Password + "\"";
            wifiConfig.hiddenSSID = true;
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.wepTxKeyIndex = 0;
        }
        if (type == WifiCipherType.WIFICIPHER_WPA) {
            // The pre-shared key is quoted so it is read as a passphrase, with WPA_PSK key
            // management and TKIP or CCMP ciphers.
            wifiConfig.preSharedKey = "\"" + Password + "\"";
            wifiConfig.hiddenSSID = true;
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
        }
        return wifiConfig;
    }

    @SuppressLint("MissingPermission")
    @Override
    public List<WifiConfiguration> getConfigurations(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // This can return null; isExsits guards against that.
        return wifiManager.getConfiguredNetworks();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void getDeviceNetWork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there are no capabilities, nothing is saved and the previously stored value
        // remains.
        NetworkCapabilities networkCaps = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        if (networkCaps != null) {
            if (networkCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                saveNetworkCapabilities(context, NetworkCapabilities.TRANSPORT_WIFI);
            }
            // Both transports use the same key, so on a network that has both, CELLULAR is written
            // last and wins.
            if (networkCaps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                saveNetworkCapabilities(context, NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
    }

    @Override
    public int getNetworkCapabilities(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The result is -1 if nothing was ever saved, otherwise the stored
        // NetworkCapabilities.TRANSPORT_* constant.
        int networkCapabilities = preferences.getInt(KEY_NETWORK_CAPABILITIES_TYPE, -1);
        return networkCapabilities;
    }

    @Override
    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // From P on, the device-wide location switch is used. Earlier versions check only the GPS
        // provider, so location from the network alone counts as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        } else {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }

    @Override
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The result is true only when an active network exists and reports itself connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public boolean isNetworkOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // A single ping blocks the calling thread until the process exits. Exit status 0 means
            // a reply came back; any other status or an exception gives false.
            Process exec = runtime.exec("ping -c 1 www.baidu.com");
            int status = exec.waitFor();
            if (status == 0) {
                return true;
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeNetwork(WifiConfiguration wifiConfig, Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo currentWifi = wm.getConnectionInfo();
        if (currentWifi != null) {
            wm.disableNetwork(currentWifi.getNetworkId());
        }
        if (wifiConfig.networkId > 0) {
            wm.removeNetwork(wifiConfig.networkId);
        }
    }

    @Override
    public void removeNetwork(Context context, String ssid) {
        WifiConfiguration configuration = createWifiConfig(ssid, null, WifiCipherType.WIFICIPHER_NOPASS);
        removeNetwork(configuration, context);
    }

    @Override
    public void resetDeviceNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both calls clear the process binding, so traffic goes back to the system default network
        // after onAvailable bound it to the camera.
        cm.bindProcessToNetwork(null);
        ConnectivityManager.setProcessDefaultNetwork(null);
    }
    @SuppressLint("MissingPermission")
    @Override
    public void saveNetworkCapabilities(Context context, int type) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_NETWORK_CAPABILITIES_TYPE, type);
        // commit writes synchronously and blocks until the value is stored.
        editor.commit();
    }

    @Override
    public void setCameraUseWifiData(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This request keeps the default capabilities and only asks for Wi-Fi transport.
        NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        final ConnectivityManager fCm = cm;
        cm.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // The callback unregisters itself on the first onAvailable, so the request lasts
                // only until a Wi-Fi network is first granted.
                fCm.unregisterNetworkCallback(this);
            }
        });
    }

    @Override
    public void startScan(Context context) {
        // A null context returns silently. With Wi-Fi off nothing happens and no task is run,
        // unlike checkWifiEnableAndStartScan.
        if (context == null) {
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            wifiManager.startScan();
        }
    }
}
