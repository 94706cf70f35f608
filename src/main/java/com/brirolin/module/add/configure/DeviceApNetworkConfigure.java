/*
 * Sends the target Wi-Fi credentials to a device while the phone is joined to the device's access
 * point. send() starts an HTTP channel and a P2P channel together. The first success goes through
 * handleSendResult, which cancels pending retries, keeps a bind token, resets the phone's network,
 * destroys the instance and reports the token. Both channels share bindToken and destroyed:
 * retries stop once a token exists or destroy() has run. HTTP gives up with
 * ERROR_WIFI_INFO_SEND_FAILED after MAX_HTTP_RETRY failed retries. P2P keeps retrying every 5 s
 * while shouldRetry holds. Call create, then the optional setters, then send, and call destroy to
 * stop.
 */
package com.brirolin.module.add.configure;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brirolin.core.backend.service.ep.LogAppender;
import com.brirolin.core.backend.service.ep.TaggedLogger;
import com.brirolin.core.device.facade.IntLogHelper;
import com.brirolin.module.core.wifi.scan.WiFiScanManager;
import com.brirolin.module.core.wifi.scan.WifiToolkit;
import com.tg.appcommon.android.TGLog;
import com.tg.appcommon.android.TGWifiUtil;

/**
 * 设备ap配网
 */
@Deprecated
public class DeviceApNetworkConfigure {
    // 日志标签
    public static final String TAG = "DeviceApNetworkConfigure";

    /**
     * 配置失败：未连接到AP
     */
    public static final int ERROR_AP_NOT_CONNECTED = 1;

    /**
     * 配置失败：wificonfig发送失败
     */
    public static final int ERROR_WIFI_INFO_SEND_FAILED = 2;

    /**
     * 配置失败：切换wifi失败
     */
    public static final int ERROR_FAILED_TO_SWITCH_WIFI = 3;

    /**
     * Used for scan results, the Wi-Fi system service and the scanner's network reset.
     */
    public final Context context;
    /**
     * Given to P2P as is, and to the HTTP sender as its decimal string in that call's user id
     * argument.
     */
    public final int networkType;
    /**
     * send only proceeds while the current Wi-Fi equals this name, and the matching scan entry
     * supplies the capabilities.
     */
    public final String apSsid;

    /**
     * Passed only to the P2P channel.
     */
    public final String userId;
    public final String targetSsid;
    public final String targetKey;
    public final Callback callback;

    /**
     * All three handlers run on the main looper, so delayed retries start on the main thread;
     * destroy clears each of them.
     */
    public final Handler p2pHandler = new Handler(Looper.getMainLooper());
    public final Handler httpHandler = new Handler(Looper.getMainLooper());
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by destroy and cleared by send; once set, it stops retries and makes late HTTP results
     * be ignored.
     */
    public boolean destroyed = false;

    public int sendCount = 0;
    /**
     * Counts HTTP failures since the last send, and is compared against MAX_HTTP_RETRY.
     */
    public int httpTryCount = 0;
    public int sendFailCount = 0;
    /**
     * Set only when a scan entry matches apSsid; otherwise it keeps its earlier value.
     */
    public boolean isWifiSecurity = false;

    public String p2pId;
    /**
     * Empty by default. It is handed to the P2P singleton and to the HTTP sender, which creates
     * its own token when this is empty.
     */
    public String presetBindToken = "";
    /**
     * Stays null if no scan entry matches apSsid, and is passed to the P2P connect call.
     */
    public String deviceWifiCapabilities;

    /**
     * Null until a channel succeeds; shouldRetry treats null or empty as not yet bound.
     */
    public String bindToken;

    /**
     * 回调
     */
    @Deprecated
    public interface Callback {

        /**
         * 成功
         *
         * @param devBindInfo 绑定信息
         */
        void onSuccess(String devBindInfo);

        /**
         * 失败
         *
         * @param errorCode 失败原因
         */
        void onFailed(int errorCode);
    }

    /**
     * Only stores the arguments; nothing is sent until send is called.
     */
    public DeviceApNetworkConfigure(Context context, int networkType, String apSsid, String userId,
                                    String targetSsid, String targetKey, Callback callback) {
        this.context = context;
        this.networkType = networkType;
        this.apSsid = apSsid;

        this.userId = userId;
        this.targetSsid = targetSsid;
        this.targetKey = targetKey;
        this.callback = callback;
    }

    /**
     * 创建实例
     */
    @Deprecated
    public static DeviceApNetworkConfigure create(Context context, int networkType, String apSsid,
                                                  String userId, String targetSsid, String targetKey, Callback callback) {
        return new DeviceApNetworkConfigure(context, networkType, apSsid, userId, targetSsid, targetKey, callback);
    }

    /**
     * Cancels pending retries on both channels, then keeps the whole result as the token unless it
     * splits into exactly four newline-separated lines. For example, "t\na\nb\nc" gives "t", while
     * a two-line result is kept whole. It then finishes through switchWifi.
     */
    public final void handleSendResult(String result) {
        TaggedLogger.concatAndLog("onSendWifiInfoSuccess: resultInfo = ", result, TAG);
        p2pHandler.removeCallbacksAndMessages(null);
        httpHandler.removeCallbacksAndMessages(null);
        bindToken = result;
        String[] tempArray = result.split("\n");
        if (tempArray.length == 4) {
            bindToken = tempArray[0];
        }
        TGLog.i(TAG, "onSendWifiInfoSuccess: final bindToken = " + bindToken);
        switchWifi();
    }

    public final void sendByP2P() {
        TGLog.i(TAG, "[sendByP2P] start ...");
        // The preset token is placed on the shared P2P instance before connecting, so the P2P side
        // uses the same token as HTTP.
        NetworkConfigureWithP2P.InstanceHolder.getInstance().setBindToken(this.presetBindToken);
        NetworkConfigureWithP2P.connect(networkType, apSsid, userId, deviceWifiCapabilities, targetSsid, targetKey, p2pId,
                new NetworkConfigureWithP2P.Callback() {
                    @Override
                    public void onSuccess(String receiveMsg) {
                        TaggedLogger.concatAndLog("[sendByP2P][onSuccess] receiveMsg = ", receiveMsg, TAG);
                        handleSendResult(receiveMsg);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        TGLog.i(TAG, "[sendByP2P][onFailed] errorCode = " + errorCode + " ， errorMsg = " + msg);
                        // This path counts no attempts; it keeps retrying every 5 s until a token
                        // arrives or destroy runs.
                        if (shouldRetry()) {
                            // Clearing before posting keeps at most one P2P retry scheduled.
                            p2pHandler.removeCallbacksAndMessages(null);
                            p2pHandler.postDelayed(() -> sendByP2P(), 5000);
                            TGLog.i(TAG, "[sendWifiInfoToDeviceWithP2P][onFailed] retry in 5s ...");
                        } else {
                            TGLog.i(TAG, "[sendWifiInfoToDeviceWithP2P][onFailed] should not retry.");
                        }
                    }
                });
    }

    public final boolean shouldRetry() {
        // True only while no token has arrived and the instance is not destroyed.
        return TextUtils.isEmpty(bindToken) && !destroyed;
    }


    /**
     * The current Wi-Fi name is only logged. The step resets the device network through the
     * scanner, starts a scan when Wi-Fi is on, and then reports success.
     */
    public final void switchWifi() {
        TGLog.i(TAG, "[switchWifi] ... ");
        String targetWiFi = WifiToolkit.getCurWifi();
        TGLog.i(TAG, "[switchWifi] current wifi = " + targetWiFi);
        TGLog.i(TAG, "[switchWifi] already reset to normal wifi");
        WiFiScanManager.scanner().resetDeviceNetWork(context);
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 启动wifi扫描
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.startScan();
        }
        TGLog.i(TAG, "[switchWifi] wifi configure success !");
        // Destroying before the callback cancels every pending retry, and late HTTP results are
        // then ignored.
        destroy();
        callback.onSuccess(bindToken);
    }

    /**
     * 销毁
     */
    @Deprecated
    public void destroy() {
        // Safe to call more than once; each call only sets the flag, clears the handlers and
        // resets the P2P singleton.
        destroyed = true;
        p2pHandler.removeCallbacksAndMessages(null);
        httpHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        NetworkConfigureWithP2P.InstanceHolder.getInstance().reset();
    }

    /**
     * 开始发送wificonfig
     */
    @Deprecated
    public void send() {
        // When the phone is not on the device AP, the failure is reported at once on the caller's
        // thread and neither channel starts.
        String connectedAPSsid = WifiToolkit.getCurWifi();
        boolean selectedDeviceAp = this.apSsid.equals(connectedAPSsid);
        if (!selectedDeviceAp) {
            TaggedLogger.concatAndLog("[send] not connected to ap, current wifi = ", connectedAPSsid, TAG);
            callback.onFailed(ERROR_AP_NOT_CONNECTED);
            return;
        }

        // Scan results are deduplicated by name. The first entry named apSsid supplies the
        // security flag and the capabilities used by P2P.
        for (ScanResult item : TGWifiUtil.noSameName(TGWifiUtil.getWifiScanResult(context))) {
            if (!TextUtils.isEmpty(item.SSID)) {
                if (item.SSID.equals(apSsid)) {
                    isWifiSecurity = TGWifiUtil.isWiFiSecurity(item);
                    deviceWifiCapabilities = item.capabilities;
                    break;
                }
            }
        }
        TGLog.i(TAG, "[send] isWifiSecurity = " + isWifiSecurity);
        LogAppender.appendAndLog(new StringBuilder("[send] deviceWifiCapabilities = "), deviceWifiCapabilities, TAG);
        // Resetting the flag and the counters lets a destroyed instance run send again.
        this.destroyed = false;
        this.httpTryCount = 0;
        this.sendFailCount = 0;
        this.sendCount = 0;
        // Both channels start together, and whichever produces a result first wins through
        // handleSendResult.
        sendByHttp();
        sendByP2P();
    }

    /**
     * 设置P2P用的ID（可以为null）
     */
    @Deprecated
    public void setIdForP2P(String id) {
        // Stored for the next P2P connect; null is allowed.
        p2pId = id;
    }

    /**
     * (可选) 设置绑定token
     *
     * @param bindToken 绑定token
     */
    @Deprecated
    public void setPresetBindToken(String bindToken) {
        // Must be set before send to affect either channel, since both read it when they start.
        this.presetBindToken = bindToken;
    }

    /**
     * HTTP results come back from inside the task that NetworkConfigureWithHTTP gives to
     * TGThreadPool.execute.
     */
    public final void sendByHttp() {
        IntLogHelper.appendIntAndLog(new StringBuilder("[sendByHttp] sendWifiByHttpTryCount = "), httpTryCount, TAG);
        NetworkConfigureWithHTTP.sendWifiConfig(context, apSsid, targetSsid, targetKey, String.valueOf(networkType), this.presetBindToken, new NetworkConfigureWithHTTP.Callback() {
            @Override
            public void onSuccess(String wifiConfig) {
                TaggedLogger.concatAndLog("[sendByHttp][onSuccess] receiveMsg = ", wifiConfig, TAG);
                // A result that arrives after destroy must not restart the flow or report twice.
                if (destroyed) {
                    TGLog.i(TAG, "[sendByHttp][onSuccess] destroyed call, ignore");
                    return;
                }
                handleSendResult(wifiConfig);
            }

            @Override
            public void onFailed(String msg) {
                TaggedLogger.concatAndLog("[sendByHttp][onFailed] msg = ", msg, TAG);
                if (destroyed) {
                    TGLog.i(TAG, "[sendByHttp][onFailed] destroyed call, ignore");
                    return;
                }
                // httpTryCount starts at 0 and grows once per failure. The first failure sees 0
                // and schedules a retry, and the failure that sees 30 gives up, so at most 31
                // requests are made.
                if (httpTryCount >= MAX_HTTP_RETRY) {
                    TGLog.i(TAG, "[sendByHttp][onFailed] reach max retry");
                    destroy();
                    callback.onFailed(ERROR_WIFI_INFO_SEND_FAILED);
                } else {
                    httpTryCount++;
                    if (shouldRetry()) {
                        httpHandler.removeCallbacksAndMessages(null);
                        // Called before every HTTP retry is scheduled.
                        WiFiScanManager.scanner().setCameraUseWifiData(context);
                        // The retry is posted on the main-looper handler RETRY_DELAY_MS (5000 ms)
                        // later, after any earlier pending retry has been removed.
                        httpHandler.postDelayed(() -> sendByHttp(), RETRY_DELAY_MS);
                        TGLog.i(TAG, "[sendByHttp][onFailed] retry in " + RETRY_DELAY_MS);
                    } else {
                        TGLog.i(TAG, "[sendByHttp][onFailed] should not retry.");
                    }
                }
            }
        });
    }


    // P2P最大重试次数
    public static final int MAX_P2P_RETRY = 10;

    // http最大重试次数
    public static final int MAX_HTTP_RETRY = 30;

    // 两次重试时间间隔(毫秒)
    public static final int RETRY_DELAY_MS = 5000;

    // 切换wifi时的延时(毫秒)
    public static final int WIFI_SWITCH_DELAY_MS = 2000;
}
