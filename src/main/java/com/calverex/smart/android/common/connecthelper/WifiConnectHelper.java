/*
 * Connects the device to a named Wi-Fi network and reports the result once through an
 * INetWorkCallback. startConnectWifi stores the target and chooses a route from the password flag,
 * the cached scan entry's capabilities and the API level. On Android 10 and later it files a
 * WifiNetworkSpecifier request that a NetworkCallback answers. Below that it adds a
 * WifiConfiguration to WifiManager, in most paths watched by a broadcast receiver. A 15-second
 * main-looper timeout closes attempts that get no answer, and onSuccess or onFail end each attempt
 * by clearing isConnecting, the callback, the receiver and pending timeouts.
 */
package com.calverex.smart.android.common.connecthelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.scanhelper.WifiScanManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.common.utils.callback.INetWorkCallback;

import java.util.List;

/**
 * All state lives in one shared instance, so a single connection attempt is tracked at a time and
 * later callers reuse the cached system services.
 */
public class WifiConnectHelper {
    private static final String TAG = "WifiConnectHelper";

    /**
     * Runs the connection timeout on the main looper and is passed to requestNetwork, so network
     * callbacks arrive on the same thread. onSuccess and onFail remove all its messages, so a
     * finished attempt cancels its pending timeout.
     */
    private final Handler handler = new SafeHandler(Looper.getMainLooper());

    /**
     * Fetched lazily; cleanWifiConnect clears it and releaseWifi or startConnectWifi fetch it
     * again when it is null.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Non-null while registered through requestNetwork; releaseWifi unregisters and clears it, so
     * the next request gets a new instance.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Gets at most one outcome per attempt; onSuccess and onFail null it right after calling it,
     * so later events reach nobody.
     */
    @Nullable
    private INetWorkCallback callback;

    @SuppressLint("StaticFieldLeak")
    private WifiManager mWifiManager;

    @SuppressLint("StaticFieldLeak")
    private Context mContext;

    /**
     * Target of the current attempt, read by the connect methods and by checkAlreadyConnected when
     * the timeout fires.
     */
    private String ssid, pwd;

    /**
     * Guards against overlapping attempts; set in startConnectWifi and cleared by every finishing
     * path.
     */
    private boolean isConnecting = false;

    /**
     * Non-null only while registered; it is used on the pre-Android 10 paths.
     */
    private WiFiBroadcastReceiver mWiFiBroadcastReceiver;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once.
     */
    public static class SingleHolder {
        private static final WifiConnectHelper S_INSTANCE = new WifiConnectHelper();

        private SingleHolder() {
        }
    }

    public static WifiConnectHelper getInstance() {
        return SingleHolder.S_INSTANCE;
    }

    /**
     * Full reset. The receiver is unregistered before mContext is nulled because unregistering
     * needs that context.
     */
    public void cleanWifiConnect() {
        releaseWifi();
        handler.removeCallbacksAndMessages(null);
        if (mWiFiBroadcastReceiver != null) {
            mContext.unregisterReceiver(mWiFiBroadcastReceiver);
            mWiFiBroadcastReceiver = null;
        }
        isConnecting = false;
        callback = null;
        mContext = null;
        ssid = null;
        pwd = null;
        mWifiManager = null;
        connectivityManager = null;
    }

    /**
     * Release wifi connect
     */
    @RequiresApi(Build.VERSION_CODES.M)
    public void releaseWifi() {
        isConnecting = false;
        // Falls back to the SDK application because mContext may already be null here, for example
        // when called from cleanWifiConnect.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) ThingSmartSdk.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        if (connectivityManager != null) {
            L.i(TAG, "release wifi connect");

            // Unregistering drops the pending or granted specifier request; nulling makes
            // getNetworkCallback build a fresh callback for the next request.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }

            // Restore process settings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                L.i(TAG, "release to bind null");
                // Binding null sends process traffic back to the system default network, undoing
                // the binding made in onAvailable.
                connectivityManager.bindProcessToNetwork(null);
            }
        }
    }


    /**
     * check if already connected
     */
    private void checkAlreadyConnected() {
        // Below Android 10 no NetworkCallback reports the result, so the timeout asks the system
        // which Wi-Fi is joined and decides from that.
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        Network network = null;
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            network = connManager.getActiveNetwork();
        } else {
            L.e(TAG, "[checkAlreadyConnected] connManager is null!");
        }


        // Both the Wi-Fi info and an active network are required; if either is missing the attempt
        // fails.
        if (connectionInfo != null && network != null) {
            // 当前的 SSID 和目标 SSID 是否一致
            String ssid = connectionInfo.getSSID();
            L.d(TAG, "checkAlreadyConnected: wifi connected: " + ssid + ", targetSSID: " + this.ssid);

            // getSSID returns the name in quotes, so "\"Home\"" becomes "Home" before it is
            // compared with the stored target.
            String connectedSsid = removeQuotationMarks(ssid);
            if (TextUtils.equals(connectedSsid, this.ssid)) {
                onSuccess(network);
                return;
            } else {
                L.e(TAG, "checkAlreadyConnected: wifi connected: " + connectedSsid + " not match targetSSID: " + this.ssid);
            }
        }
        onFail();
    }

    @RequiresApi(23)
    public void startConnectWifi(Context context, String ssid, String pwd, INetWorkCallback callback) {
        startConnectWifi(context, ssid, pwd, true, callback);
    }


    @RequiresApi(23)
    public void startConnectWifi(Context context, String ssid, String pwd, boolean needPassword, INetWorkCallback callback) {
        // A second call during an attempt is refused with onUnavailable at once and leaves the
        // running attempt's state untouched.
        if (isConnecting) {
            L.e(TAG, "[startConnectWifi] isConnecting = true");
            if (callback != null) {
                callback.onUnavailable();
            }
            return;
        }
        // The fields are set before any step that can call onFail, because onFail reports through
        // this.callback.
        isConnecting = true;
        mContext = context;
        this.ssid = ssid;
        this.pwd = pwd;
        this.callback = callback;

        // 1. check Connectivity Manager
        if (connectivityManager == null) {
            // System services are fetched through the application context.
            connectivityManager = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                L.e(TAG, "[startConnectWifi] connectivityManager cannot init");
                onFail();
            }
        }

        if (mWifiManager == null) {
            mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (mWifiManager == null) {
                L.e(TAG, "[startConnectWifi] mWifiManager cannot init");
                onFail();
            }
        }

        // 2. check wifi need password, try to connect
        if (!needPassword) {
            connectWIFIWithoutPassword(ssid);
        } else {
            // The password route needs a cached scan entry for the BSSID and capability string;
            // without one it fails at once and posts no timeout.
            ScanResult scanResult = getScanResultByCache(ssid);
            if (scanResult == null) {
                L.e(TAG, "[startConnectBySpecial] scanResult is NULL after check");
                onFail();
                return;
            } else {
                // 3. connect the Wi-Fi according to the characteristics of different systems
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startConnectBySpecial(scanResult);
                } else {
                    startConnectByConnector(scanResult);
                }
            }
        }

        // 4. start Timeout handler
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                L.e(TAG, "[run] connect wifi timeout");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    onFail();
                } else {
                    checkAlreadyConnected();
                }
            }
        }, 15 * 1000);
    }

    private ScanResult getScanResultByCache(String ssid) {
        // 获取扫描缓存数据（如果存在）
        List<ScanResult> recentScan = WifiScanManager.getInstance().getScanCache();

        // 找到缓存中指定 SSID 的扫描结果
        ScanResult scanResult = null;
        // Linear search with an exact, unquoted SSID match; the first cached entry wins, so with
        // several access points sharing a name the first BSSID in the cache is used.
        for (ScanResult result : recentScan) {
            if (ssid.equals(result.SSID)) {
                scanResult = result;
                break;
            }
        }
        if (scanResult == null) {
            return null;
        }
        return scanResult;
    }

    /**
     * Android10 use WifiNetworkSpecifier to connect wifi
     *
     * @param scanResult scan result
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void startConnectBySpecial(ScanResult scanResult) {
        if (scanResult == null) {
            L.e(TAG, "[startConnectBySpecial] scanResult is NULL");
            onFail();
            return;
        }

        // 判断是否需要密码
        if (isWifiPasswordRequired(scanResult.capabilities)) {
            if (scanResult.capabilities.toLowerCase().contains("wpa")) {
                L.i(TAG, "[startConnectBySpecial] connectWIFIWithWPAPassword");
                connectWIFIWithWPAPassword(scanResult);
            } else if (scanResult.capabilities.toLowerCase().contains("wep")) {
                L.i(TAG, "[startConnectBySpecial] connectWIFIWithWEPPassword");
                connectWIFIWithWEPPassword(scanResult);
            } else {
                L.e(TAG, "[startConnectBySpecial] no support Wi-Fi type: " + scanResult.capabilities);
                onFail();
            }
        } else {
            L.e(TAG, "[startConnectBySpecial] type:" + scanResult.capabilities + ", connectWIFIWithoutPassword");
            connectWIFIWithoutPassword(scanResult);
        }
    }

    /**
     * Android10+ use WifiNetworkSpecifier to connect wifi
     *
     * @param scanResult scan result
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void connectWIFIWithWPAPassword(@NonNull ScanResult scanResult) {

        // add network to system
        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();

        // The specifier takes the raw name, so one surrounding pair of quotes is stripped:
        // "\"Cafe\"" becomes "Cafe".
        builder.setSsid(parseSSID(ssid));
        // Pins the request to the access point found in the scan. MacAddress.fromString throws on
        // a malformed address string.
        builder.setBssid(MacAddress.fromString(scanResult.BSSID));

        // Any "wpa3" substring selects a WPA3 passphrase; every other WPA string is treated as
        // WPA2.
        if (scanResult.capabilities.toLowerCase().contains("wpa3")) {
            builder.setWpa3Passphrase(pwd);
        } else {
            builder.setWpa2Passphrase(pwd);
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(builder.build())
                .build();
        if (request != null) {
            // Passing the handler delivers the callbacks on the main looper, the same thread as
            // the timeout, so the two never run at once.
            connectivityManager.requestNetwork(request, getNetworkCallback(), handler);
        }
    }

    /**
     * Connect a WEP wifi through WifiConfiguration
     *
     * @param scanResult scan result
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void connectWIFIWithWEPPassword(@NonNull ScanResult scanResult) {
        // add network to system
        WifiConfiguration configuration = new WifiConfiguration();
        // WifiConfiguration expects a plain-text SSID in double quotes.
        configuration.SSID = "\"" + scanResult.SSID + "\"";

        // WEP key at index 0, enclosed in quotation marks
        configuration.wepKeys[0] = "\"" + pwd + "\"";

        // Set Wifi authentication type
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        // Enable shared-key(WEP) identification
        configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

        // connect wifi
        int netId = mWifiManager.addNetwork(configuration);
        mWifiManager.enableNetwork(netId, true);
    }

    /**
     * Connect an open wifi; Android10+ uses WifiNetworkSpecifier, older systems WifiConfiguration
     *
     * @param scanResult scan result
     */
    private void connectWIFIWithoutPassword(@NonNull ScanResult scanResult) {
        // add network to system
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Same specifier request as the WPA path without a passphrase, still pinned to the
            // scanned BSSID.
            WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
            builder.setSsid(parseSSID(ssid));
            builder.setBssid(MacAddress.fromString(scanResult.BSSID));
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(builder.build())
                    .build();
            if (request != null) {
                connectivityManager.requestNetwork(request, getNetworkCallback(), handler);
            }
        } else {
            // No receiver is registered here because startConnectByConnector, the only pre-Android
            // 10 caller, already did so.
            WifiConfiguration wac = new WifiConfiguration();
            wac.SSID = "\"" + scanResult.SSID + "\"";
            wac.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

            // connect wifi
            int netId = mWifiManager.addNetwork(wac);
            mWifiManager.enableNetwork(netId, true);
        }
    }

    /**
     * Connect an open wifi; Android10+ uses WifiNetworkSpecifier, older systems WifiConfiguration
     *
     * @param ssid target SSID
     */
    private void connectWIFIWithoutPassword(@NonNull String ssid) {
        // add network to system
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Without a scan entry the request names only the SSID, so any access point with that
            // name can satisfy it.
            WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
            builder.setSsid(parseSSID(ssid));
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(builder.build())
                    .build();
            if (request != null) {
                connectivityManager.requestNetwork(request, getNetworkCallback(), handler);
            }
        } else {
            // The receiver is registered before enableNetwork so that a state change that arrives
            // right after joining is not missed.
            registerWifiBroadcastReceiver(ssid);
            WifiConfiguration wac = new WifiConfiguration();
            // Stripping and then re-quoting keeps an already quoted input from being quoted twice:
            // "\"Lab\"" becomes "Lab" and then "\"Lab\"".
            wac.SSID = "\"" + parseSSID(ssid) + "\"";
            wac.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

            // connect wifi
            int netId = mWifiManager.addNetwork(wac);
            mWifiManager.enableNetwork(netId, true);
        }
    }

    /**
     * Android10 以下的使用传统的 WifiConfiguration 构造器创建网络
     *
     * @param scanResult 扫描结果
     */
    private void startConnectByConnector(ScanResult scanResult) {
        // Watches for the scanned SSID, which equals this.ssid because the cache lookup matched it
        // exactly.
        registerWifiBroadcastReceiver(scanResult.SSID);
        // On this path every secured type is configured as a WPA pre-shared key.
        if (isWifiPasswordRequired(scanResult.capabilities)) {
            L.i(TAG, "[startConnectByConnector] start connect WifiConfiguration");
            WifiConfiguration configuration = new WifiConfiguration();
            configuration.SSID = "\"" + ssid + "\"";

            // PSK(WPA) passphrase, enclosed in quotation marks
            configuration.preSharedKey = "\"" + pwd + "\"";
            // Set Wifi authentication type as WPA_PSK
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

            // Allowing both WPA and RSN lets the same configuration join WPA and WPA2 access
            // points.
            configuration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

            // connect wifi
            int netId = mWifiManager.addNetwork(configuration);
            mWifiManager.enableNetwork(netId, true);
        } else {
            L.i(TAG, "[startConnectByConnector] connectWIFIWithoutPassword");
            connectWIFIWithoutPassword(scanResult);
        }
    }

    private boolean isWifiPasswordRequired(String encryption) {
        // Case-sensitive token search in the capability string; any one token marks the network as
        // secured, so "[ESS]" gives false and "[WPA2-PSK-CCMP][ESS]" gives true.
        return encryption.contains("WEP") || encryption.contains("WPA") || encryption.contains("PSK")
                || encryption.contains("EAP") || encryption.contains("SAE") || encryption.contains("WAPI");
    }


    /**
     * Lazily creates the callback for WifiNetworkSpecifier network requests
     *
     * @return NetworkCallback
     */
    private ConnectivityManager.NetworkCallback getNetworkCallback() {
        // The callback is reused until releaseWifi clears it.
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    // connect success
                    isConnecting = false;
                    // After cleanWifiConnect the manager is null, so a late onAvailable binds
                    // nothing and reports no success.
                    if (null != connectivityManager) {
                        // Binding routes this process's sockets over the requested Wi-Fi; binding
                        // is skipped when that network object is already bound.
                        if (connectivityManager.getBoundNetworkForProcess() != network) {
                            connectivityManager.bindProcessToNetwork(network);
                        }
                        onSuccess(network);
                        L.d(TAG, "is connect success");
                    }
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    // Only releases the request and binding; the caller is not notified here.
                    L.e(TAG, "[onLost] wifi Specifier connect Lost");

                    // release wifi
                    releaseWifi();
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    L.e(TAG, "[onUnavailable] ");

                    // onFail reports failure and, through releaseWifi, unregisters this same
                    // callback.
                    onFail();
                }
            };
        }
        return networkCallback;
    }

    /**
     * Success leaves the network request registered and the process bound, so the connection lasts
     * until releaseWifi or cleanWifiConnect runs.
     */
    private void onSuccess(Network network) {
        L.d(TAG, "[onSuccess] ");

        isConnecting = false;
        if (callback != null) {
            callback.onAvailable(network);
            callback = null;
        }
        if (mWiFiBroadcastReceiver != null) {
            mContext.unregisterReceiver(mWiFiBroadcastReceiver);
            mWiFiBroadcastReceiver = null;
        }
        // Cancels the pending timeout so it cannot later report a failure for an attempt that has
        // finished.
        handler.removeCallbacksAndMessages(null);
    }

    private void onFail() {
        L.d(TAG, "[onFail] ");

        isConnecting = false;
        if (callback != null) {
            callback.onUnavailable();
            callback = null;
        }
        // Unlike success, failure also drops the network request and any process binding.
        releaseWifi();
        if (mWiFiBroadcastReceiver != null) {
            mContext.unregisterReceiver(mWiFiBroadcastReceiver);
            mWiFiBroadcastReceiver = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    private String parseSSID(String ssid) {
        // Removes one pair of surrounding quotes; other input is returned as is.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }


    /**
     * remove quotation marks
     *
     * @param ssid String
     * @return String
     */
    private String removeQuotationMarks(String ssid) {
        // Null or empty becomes "", so the comparison in checkAlreadyConnected never sees null
        // from this side.
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        // The length check keeps a bare "\"\"" unchanged, while "\"Home\"" becomes "Home".
        if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 2) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    private void registerWifiBroadcastReceiver(String targetSSID) {
        // Registers only once per attempt; the first target SSID passed in is kept until
        // onSuccess, onFail or cleanWifiConnect unregisters the receiver.
        if (mWiFiBroadcastReceiver == null) {
            // The receiver gets the target SSID and a hook into onSuccess for network state change
            // broadcasts.
            mWiFiBroadcastReceiver = new WiFiBroadcastReceiver(targetSSID, network -> onSuccess(network));
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mContext.registerReceiver(mWiFiBroadcastReceiver, filter);
        }
    }


}
