/*
 * Finds a named Wi-Fi access point in the scan results and, once it is found, either joins it or
 * reports whether it needs a password, then polls the phone's connection until it is on that
 * network. Scan retries and connection rechecks each run on their own main-looper handler, and
 * each keeps only one pending retry at a time. The counters, apExists and the security fields
 * found by the scan are shared between these steps. A Wi-Fi broadcast receiver is registered in
 * the constructor and triggers an extra connection check whenever Wi-Fi connects. Callers create
 * the object, optionally set a password, call start, and must call destroy to cancel pending work
 * and unregister the receiver.
 */
package com.brirolin.module.add.connect;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brirolin.core.backend.service.ep.LogAppender;
import com.brirolin.core.device.facade.IntLogHelper;
import com.brirolin.module.core.wifi.scan.WiFiScanManager;
import com.tg.appcommon.android.TGLog;
import com.tg.appcommon.android.TGWifiUtil;
import com.tg.appcommon.android.WifiBroadcastReceiver;
import com.tg.appcommon.android.WifiBroadcastReceiverHelper;

import java.util.List;

@Deprecated
public class DeviceApConnect {

    public static final String TAG = "DeviceApConnect";

    /**
     * onScanned is only called after start(false). onConnected can be reached both from the retry
     * loop and from the broadcast receiver, so it may be called more than once.
     */
    @Deprecated
    public interface Callback {
        void onScanned(boolean isWiFiSecurity);
        void onError(int errorCode);
        void onConnected();
    }

    public static final int ERROR_AP_NOT_EXIST = 0x01; // AP 不存在
    public static final int ERROR_AP_CONNECT_FAILED = 0x02; // AP 连接失败

    /**
     * One initial check plus up to 10 rescheduled scans 5 s apart: apScanCount goes 0..9 while
     * retries are scheduled, and at 10 ERROR_AP_NOT_EXIST is reported, about 50 s after start.
     */
    public static final int MAX_AP_SCAN_COUNT = 10; // 扫描 AP 重试次数
    public static final int SCAN_RETRY_DELAY_MS = 5000; // 扫描 AP 重试间隔
    /**
     * Likewise, up to 5 rechecks 3 s apart after connectAp, so ERROR_AP_CONNECT_FAILED is reported
     * about 15 s after the first failed check.
     */
    public static final int MAX_CONNECT_CHECK_COUNT = 5; // 确认连接结果重试次数
    public static final int CONNECT_CHECK_DELAY_MS = 3000; // 确认连接结果重试间隔

    public final Context context;
    public final Callback callback;
    public final String targetApName;
    public String targetApPassword;
    /**
     * Only ever set to true by the scan loop and only reset by start(boolean), so the reset there
     * is what makes a rerun scan again.
     */
    public boolean apExists = false;
    public int apScanCount = 0;
    public int connectCheckCount = 0;
    public final Handler apHandler;
    public final Handler scanHandler;
    public final Handler connectHandler;
    /**
     * Taken from the matching scan result; connectAp reads both, so it relies on
     * updateApExistStatus having found the AP first, otherwise it takes the open-network path.
     */
    public boolean wifiSecurity = false;
    public String wifiCapabilities;
    public final WifiBroadcastReceiverHelper wifiReceiverHelper = new WifiBroadcastReceiverHelper();

    /**
     * 构造
     * @param context 上下文
     * @param targetApName 指定 AP 名称
     * @param targetApPassword 指定 AP 密码，如果指定AP是需要密码的 AP，需要提供密码；如果是开放性 AP，可以为空
     * @param callback 结果回调对象
     **/
    public DeviceApConnect(Context context, String targetApName, String targetApPassword, Callback callback) {
        this.context = context;
        this.targetApName = targetApName;
        this.targetApPassword = targetApPassword;
        this.callback = callback;
        apHandler = new Handler(Looper.getMainLooper());
        scanHandler = new Handler(Looper.getMainLooper());
        connectHandler = new Handler(Looper.getMainLooper());
        // The listener calls the check without retry, so a broadcast can only lead to onConnected
        // and never to an error.
        wifiReceiverHelper.registerReceiver(context);
        wifiReceiverHelper.setReceiverListener(new WifiBroadcastReceiver.WifiBroadcastReceiverListener() {
            @Override
            public void onUnavailable() {

            }

            @Override
            public void onWifiListChanged() {

            }

            @Override
            public void onWifiConnected() {
                TGLog.i(TAG, "[WifiBroadcastReceiver][onWifiConnected]");
                // 当收到wifi已连接时，检查是否已连接到目标热点
                checkApConnectedWithRetry(false);
            }
        });
        TGLog.i(TAG, "new instance : targetApName = " + targetApName);
        // The password is masked in the log; only whether it is empty is visible.
        TGLog.i(TAG, "new instance : targetApPassword = " + (TextUtils.isEmpty(targetApPassword) ? "<empty>" : "******"));
    }

    @Deprecated
    public void setApPassword(String password) {
        this.targetApPassword = password;
    }

    /**
     * 创建构造对象
     * @param context 上下文
     * @param targetApName 指定 AP 名称
     * @param targetApPassword 指定 AP 密码，如果指定AP是需要密码的 AP，需要提供密码；如果是开放性 AP，可以为空
     * @param callback 结果回调对象
     **/
    @Deprecated
    public static DeviceApConnect create(Context context, String targetApName, String targetApPassword, Callback callback) {
        return new DeviceApConnect(context, targetApName, targetApPassword, callback);
    }

    /**
     * 使用默认策略开始（扫描存在并连接，失败会自动重试）
     **/
    @Deprecated
    public void start() {
        // Same as start(true); the counter reset here is repeated inside start(boolean).
        TGLog.i(TAG, "connect: ...");
        apScanCount = 0;
        start(true);
    }

    /**
     * 开始流程
     * @param connectAfterScan 探测到并且在需要密码情况下提供了密码之后是否自动连接，true 为是；false 为否，false 会回调 onScanned() 回调，由调用者决定是否连接
     **/
    @Deprecated
    public void start(boolean connectAfterScan) {
        TGLog.i(TAG, "connect: ...");
        // All state is reset so that a second run gets its full retry budget and does not reuse an
        // earlier match.
        apScanCount = 0;
        connectCheckCount = 0;
        apExists = false;
        updateApExistStatus(connectAfterScan);
    }

    /**
     * 当前的 SSID 是否指定 SSID（是否连接到指定AP）
     **/
    @Deprecated
    public void checkApConnected() {
        // A single check with no retry: a mismatch is silent and no error is raised.
        checkApConnectedWithRetry(false);
    }

    @Deprecated
    public void connectByManual() {
        // No new-task flag is added, so this expects a context that can start an activity
        // directly, such as an Activity.
        context.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }

    // check if ap wifi is connected
    public final void checkApConnectedWithRetry(boolean withRetry) {
        // Android reports the SSID in quotes, e.g. "\"CAM_AP\"", which becomes CAM_AP after the
        // replace and is then compared with targetApName. A match also needs the supplicant state
        // to be COMPLETED.
        TGLog.i(TAG, "checkApConnected ... withRetry = " + withRetry);

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                ssid = ssid.replace("\"", "");
                if (ssid != null) {
                    TGLog.i(TAG, "checkApConnected: connected wifi = " + ssid);
                    TGLog.i(TAG, "checkApConnected: WIFI connection state: " + wifiInfo.getSupplicantState());
                    if (ssid.equals(targetApName) && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                        TGLog.i(TAG, "checkApConnected: all complete.");
                        // Clears any queued recheck so none runs again after success.
                        connectHandler.removeCallbacksAndMessages(null);
                        callback.onConnected();
                    }
                    else if (withRetry) {
                        // connectCheckCount is only reset in start(boolean), so rechecks from
                        // repeated connectAp calls share one budget of 5.
                        if (connectCheckCount < MAX_CONNECT_CHECK_COUNT) {
                            TGLog.i(TAG, "checkApConnected: not target wifi , check after " + CONNECT_CHECK_DELAY_MS + "");
                            // Replaces any pending recheck, so overlapping calls, for example from
                            // the receiver and the retry loop, leave only one scheduled.
                            connectHandler.removeCallbacksAndMessages(null);
                            connectHandler.postDelayed(() -> {
                                checkApConnectedWithRetry(withRetry);
                            }, CONNECT_CHECK_DELAY_MS);
                            connectCheckCount++;
                        }
                        else {
                            TGLog.i(TAG, "checkApConnected: ERROR_AP_CONNECT_FAILED");
                            connectHandler.removeCallbacksAndMessages(null);
                            callback.onError(ERROR_AP_CONNECT_FAILED);
                        }
                    }
                }
            }
        }
    }

    public final void updateApExistStatus(boolean connectAfterScan) {
        TGLog.i(TAG, "updateApExistStatus: ... connectAfterScan = " + connectAfterScan);

        // The cached scan results are passed through noSameName. The first entry whose SSID equals
        // targetApName wins, and the match is case-sensitive.
        List<ScanResult> resultList = TGWifiUtil.getWifiScanResult(context);
        resultList = TGWifiUtil.noSameName(resultList);
        for (ScanResult result : resultList) {
            // Hidden networks report an empty SSID and can never match.
            if (TextUtils.isEmpty(result.SSID)) {
                continue;
            }
            if (result.SSID.equals(targetApName)) {
                wifiSecurity = TGWifiUtil.isWiFiSecurity(result);
                wifiCapabilities = result.capabilities;
                apExists = true;
                break;
            }
        }

        if (apExists) {
            TGLog.i(TAG, "updateApExistStatus: found !    isWifiSecurity = " + wifiSecurity);
            LogAppender.appendAndLog(new StringBuilder("updateApExistStatus: found !    deviceWifiCapabilities = "), wifiCapabilities, TAG);
            // With connectAfterScan the join starts at once; otherwise the caller gets
            // onScanned(wifiSecurity) and decides whether to call connectAp.
            if (connectAfterScan) {
                connectAp();
            }
            else {
                callback.onScanned(wifiSecurity);
            }
        }
        else {
            TGLog.i(TAG, "updateApExistStatus: ap not exist ! ");
            if (apScanCount < MAX_AP_SCAN_COUNT) {
                // scan wifi
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // A fresh scan is only requested while Wi-Fi is enabled, but the retry is
                // scheduled either way, so with Wi-Fi off the counter runs out and
                // ERROR_AP_NOT_EXIST follows.
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.startScan();
                }
                IntLogHelper.appendIntAndLog(new StringBuilder("updateApExistStatus: scan later , apScanCount = "), apScanCount, TAG);
                // Only one scan retry is pending at a time; calling start again while one is
                // queued replaces it.
                scanHandler.removeCallbacksAndMessages(null);
                scanHandler.postDelayed(() -> {
                    updateApExistStatus(connectAfterScan);
                }, SCAN_RETRY_DELAY_MS);
                apScanCount++;
            }
            else {
                // callback ap not exist
                TGLog.i(TAG, "updateApExistStatus: ERROR_AP_NOT_EXIST");
                callback.onError(ERROR_AP_NOT_EXIST);
            }
        }
    }

    public final void connectAp() {
        TGLog.i(TAG, "connectAp ...");
        // Any saved configuration for the SSID is removed first. A secured AP is then added with
        // the password and a cipher derived from the scanned capabilities, and an open AP without
        // them.
        TGWifiUtil.removeWifi(targetApName, context);
        if (wifiSecurity) {
            WiFiScanManager.scanner().addCameraWifiImpl(targetApName, targetApPassword, context, true, TGWifiUtil.getWifiCipher(wifiCapabilities));
        }
        else {
            WiFiScanManager.scanner().addCameraWifi(targetApName, context);
        }
        // Unlike the receiver's check, this one retries and can end in ERROR_AP_CONNECT_FAILED.
        checkApConnectedWithRetry(true);
    }

    @Deprecated
    public void destroy() {
        // Cancels all pending scan and connect retries before unregistering. Any failure while
        // unregistering is swallowed.
        apHandler.removeCallbacksAndMessages(null);
        scanHandler.removeCallbacksAndMessages(null);
        connectHandler.removeCallbacksAndMessages(null);
        try {
            wifiReceiverHelper.unregisterReceiver(context);
        } catch (Throwable ignore) {

        }
    }

}
