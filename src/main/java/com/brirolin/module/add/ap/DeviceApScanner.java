/*
 * Scans nearby Wi-Fi networks in repeated rounds and splits the results into networks whose SSID
 * matches an ApMatchRule and all others, reporting both lists to a Callback. startScan cancels any
 * pending round, starts a system scan, registers a Wi-Fi receiver that calls refreshResults
 * whenever the list changes, and schedules the next round through ScanRepeatHandler. scanCount is
 * kept across rounds and ends the loop when it reaches maxScanCount: onFinish fires then, preceded
 * by onError if no matching AP was found. restartScan resets the counter, and stopScan cancels
 * pending rounds and unregisters the receiver.
 */
package com.brirolin.module.add.ap;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tg.appcommon.android.TGLog;
import com.tg.appcommon.android.TGWifiUtil;
import com.tg.appcommon.android.WifiBroadcastReceiver;
import com.tg.appcommon.android.WifiBroadcastReceiverHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @deprecated 已经废弃了
 */
@Deprecated
public class DeviceApScanner {
    public static String TAG = "DeviceApScanner";

    /**
     * 错误码：未找到任何的设备
     */
    public static final int ERROR_DEVICE_AP_NOT_FOUND = 1;

    /**
     * 错误吗：手机WiFi未打开
     */
    public static final int ERROR_PHONE_WIFI_NOT_ENABLED = 2;

    /**
     * 错误码：权限未授予
     */
    public static final int ERROR_PERMISSION_NOT_GRANTED = 3;

    public static final int MSG_SCAN_NEXT = 1;
    /**
     * With the defaults, 15 rounds spaced 3000 ms apart span about 42 seconds from the first round
     * to the last.
     */
    public static final int DEFAULT_MAX_SCAN_COUNT = 15;
    public static final int SCAN_INTERVAL_MS = 3000;
    public int maxScanCount = DEFAULT_MAX_SCAN_COUNT;
    /**
     * Counts only rounds that ran with Wi-Fi enabled. stopScan does not reset it and restartScan
     * does, so calling startScan again continues the count.
     */
    public int scanCount = 0;

    public final Context context;
    public final Callback callback;
    public final ApMatchRule matchRule;

    /**
     * Both lists are reused. refreshResults clears and refills them in place, so the Callback gets
     * the same list instances on every refresh.
     */
    public final List<ScanResult> apScanResults;
    public final List<ScanResult> wifiScanResults;

    /**
     * 设备AP扫描结果回调接口
     * @deprecated 已经废弃了
     */
    @Deprecated
    public interface Callback {

        /**
         * 发生了错误
         *
         * @param code 错误码，可以参考 ERROR_ 开头的错误码定义
         */

        void onError(int code);

        /**
         * 扫描到设备AP列表的回调
         *
         * @param scanResults 扫描到的设备AP列表
         */
        void onDeviceApRefresh(List<ScanResult> scanResults);

        /**
         * 扫描到手机WiFi列表的回调
         *
         * @param scanResults 扫描到的手机WiFi列表
         */
        void onWiFiRefresh(List<ScanResult> scanResults);

        /**
         * 连续扫描次数完成了的时候回调
         */
        void onFinish();
    }

    /**
     * 用于辅助 Handler 做间隔扫描的逻辑
     */
    public static class ScanRepeatHandler extends Handler {
        /**
         * The reference is weak, so a delayed message does not keep the scanner alive; once the
         * scanner is collected, the message does nothing.
         */
        public WeakReference<DeviceApScanner> scannerRef;

        public ScanRepeatHandler(DeviceApScanner scanner) {
            // Bound to the main looper, so every delayed round and the callbacks it fires run on
            // the main thread.
            super(Looper.getMainLooper());
            this.scannerRef = new WeakReference<>(scanner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCAN_NEXT) {
                // A round runs only while scanCount is below maxScanCount; startScan checks the
                // limit again after incrementing it.
                if (scannerRef != null && scannerRef.get() != null
                        && scannerRef.get().scanCount < scannerRef.get().maxScanCount) {
                    scannerRef.get().startScan();
                }
            }
        }
    }

    public final ScanRepeatHandler scanHandler;
    public WifiBroadcastReceiverHelper wifiReceiverHelper = new WifiBroadcastReceiverHelper();

    /**
     * 创建对象
     *
     * @param context   上下文
     * @param matchRule AP 名称匹配规则
     * @param callback  扫描结果回调实现
     * @return 对象
     * @deprecated 已经废弃了
     */
    @Deprecated
    public static DeviceApScanner create(Context context, ApMatchRule matchRule, Callback callback) {
        return new DeviceApScanner(context, matchRule, callback);
    }

    public DeviceApScanner(Context context, ApMatchRule matchRule, Callback callback) {
        this.context = context;
        this.matchRule = matchRule;
        this.callback = callback;
        scanHandler = new ScanRepeatHandler(this);
        apScanResults = new ArrayList<>();
        wifiScanResults = new ArrayList<>();
    }

    /**
     * 设置最大扫描次数
     *
     * @param count 最大扫描次数
     * @deprecated 已经废弃了
     */
    @Deprecated
    public void setMaxScanCount(int count) {
        // The limit is read on every round, so a change affects a loop already running; 0 or less
        // ends the loop after its first round.
        this.maxScanCount = count;
    }

    /**
     * 先停止，再开始扫描产品的AP热点
     * @deprecated 已经废弃了
     */
    @Deprecated
    public void startScan() {
        // Stopping first drops any queued MSG_SCAN_NEXT, so an earlier round's message cannot fire
        // alongside this one.
        stopScan();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        TGLog.i(TAG, "startScan: isWifiEnabled() = " + wifiManager.isWifiEnabled());
        if (wifiManager.isWifiEnabled()) {
            wifiManager.startScan();
        } else {
            // With Wi-Fi off the round ends here: scanCount is not incremented, no receiver is
            // registered, nothing is scheduled, and onFinish is not called.
            callback.onError(ERROR_PHONE_WIFI_NOT_ENABLED);
            return;
        }
        wifiReceiverHelper.registerReceiver(context);
        // From now on, every Wi-Fi list change reported by the receiver rebuilds and re-reports
        // both lists, until stopScan unregisters it.
        wifiReceiverHelper.setReceiverListener(new WifiBroadcastReceiver.WifiBroadcastReceiverListener() {
            @Override
            public void onUnavailable() {
            }

            @Override
            public void onWifiListChanged() {
                TGLog.i(TAG, "startScan: onWifiListChanged");
                refreshResults();

            }

            @Override
            public void onWifiConnected() {
            }
        });
        // Reports the scan results available right now, without waiting for the scan just
        // requested to finish.
        refreshResults();
        scanCount++;
        TGLog.i(TAG, "startScan: currentScanCount = " + scanCount);
        TGLog.i(TAG, "startScan: apScanResults.size = " + apScanResults.size());
        if (scanCount >= maxScanCount) {
            // onError comes before onFinish, and only when no matching AP is held after the last
            // refresh.
            if (apScanResults.size() < 1) {
                callback.onError(ERROR_DEVICE_AP_NOT_FOUND);
            }
            callback.onFinish();
            return;
        }
        wifiManager.startScan();
        // A fresh scan is requested, and the next round is queued 3000 ms later through the
        // handler.
        scanHandler.sendEmptyMessageDelayed(MSG_SCAN_NEXT, SCAN_INTERVAL_MS);
    }

    public final void refreshResults() {
        List<ScanResult> scanResults = TGWifiUtil.noSameName(TGWifiUtil.getWifiScanResult(context));
        TGLog.i(TAG, "refreshResult: scanResults.size = " + scanResults.size());
        apScanResults.clear();
        wifiScanResults.clear();
        for (ScanResult result : scanResults) {
            TGLog.i(TAG, "refreshResult: filtering SSID = " + result.SSID);
            // Only non-empty SSIDs can enter the AP list, but the check below runs regardless, so
            // an empty SSID goes to wifiScanResults whenever matchRule.match rejects it.
            if (!TextUtils.isEmpty(result.SSID)) {
                if (matchRule.match(result.SSID) && !apScanResults.contains(result)) {
                    apScanResults.add(result);
                }
            }
            if (!matchRule.match(result.SSID) && !wifiScanResults.contains(result)) {
                wifiScanResults.add(result);
            }
        }
        // Both lists are ordered by String.compareTo on the SSID, which is case-sensitive, so
        // uppercase ASCII letters sort before lowercase ones.
        Collections.sort(wifiScanResults, (o1, o2) -> o1.SSID.compareTo(o2.SSID));
        Collections.sort(apScanResults, (o1, o2) -> o1.SSID.compareTo(o2.SSID));
        // onDeviceApRefresh always fires before onWiFiRefresh, even when either list is empty.
        callback.onDeviceApRefresh(apScanResults);
        callback.onWiFiRefresh(wifiScanResults);
        TGLog.i(TAG, "refreshResult: apScanResults.size = " + apScanResults.size());
        TGLog.i(TAG, "refreshResult: wifiScanResults.size = " + wifiScanResults.size());
    }

    /**
     * 停止扫描设备AP
     * @deprecated 已经废弃了
     */
    @Deprecated
    public void stopScan() {
        TGLog.i(TAG, "stopScan: ");
        // Passing null removes every pending message and callback on this handler, including the
        // next scheduled round.
        scanHandler.removeCallbacksAndMessages(null);
        wifiReceiverHelper.unregisterReceiver(context);
    }

    /**
     * 重新扫描设备AP，会重置当前扫描进度
     * @deprecated 已经废弃了
     */
    @Deprecated
    public void restartScan() {
        // Resetting the counter before startScan allows a full maxScanCount rounds again.
        this.scanCount = 0;
        startScan();
    }
}
