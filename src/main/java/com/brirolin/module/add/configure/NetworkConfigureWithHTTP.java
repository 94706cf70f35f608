/*
 * Posts Wi-Fi credentials and a bind token as JSON to the device's HTTP endpoint while the phone
 * is joined to the device's access point. The device address is the DHCP server address of the
 * current network, with a fixed port and path. All work runs inside a task given to
 * TGThreadPool.execute, and results reach the Callback from inside that task. On HTTP 200 the
 * success value is built locally from the same ssid, password, user id and token, not read from
 * the response. A non-200 status or any thrown error becomes onFailed.
 */
package com.brirolin.module.add.configure;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brirolin.base.toolkit.StringUtils;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.module.add.wifi.DeviceWiFiConfiguration;
import com.brirolin.module.core.wifi.scan.WiFiScanManager;
import com.tg.appcommon.android.TGLog;
import com.tg.appcommon.android.TGWifiUtil;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通过HTTP发送wificonfig
 */
public class NetworkConfigureWithHTTP {

    /**
     * Prefix for this sender's log lines.
     */
    public static final String TAG = "AddDeviceProtocolHttp";

    /**
     * 回调
     */
    public interface Callback {
        /**
         * 失败
         */
        void onFailed(String msg);

        /**
         * 成功
         */
        void onSuccess(String bindInfo);
    }


    /**
     * 发送wifi等配置到设备
     *
     * @param context 调用者环境
     */
    public static void sendWifiConfig(final Context context, String deviceApSsid, final String ssid, final String pwd,
                                      final String userId, final Callback callback) {
        // An empty token makes the full overload generate a fresh bind token.
        sendWifiConfig(context, deviceApSsid, ssid, pwd, userId, "", callback);
    }

    /**
     * 发送wifi等配置到设备
     *
     * @param context 调用者环境
     */
    public static void sendWifiConfig(final Context context, String deviceApSsid, final String ssid, final String pwd,
                                      final String userId, final String bindToken, final Callback callback) {
        // The network I/O and every callback happen inside this task, not on the caller's thread.
        TGThreadPool.execute(() -> {
            try {
                // Without the device AP connection the failure is reported and no request is made.
                boolean isDeviceApConnected = TGWifiUtil.isTargetWifiConnectedNow(deviceApSsid);
                TGLog.i(TAG, "[send] isDeviceApConnected : " + isDeviceApConnected);
                if (!isDeviceApConnected) {
                    TGLog.i(TAG, "[send] not connected to device ap : " + deviceApSsid);
                    callback.onFailed("not connected to device ap: " + deviceApSsid);
                    return;
                }
                WiFiScanManager.scanner().setCameraUseWifiData(context);
                TGLog.i(TAG, "[send] already connected to device ap : " + deviceApSsid);

                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // The device is reached at the address of the DHCP server that handed the phone
                // its address on the AP network.
                DhcpInfo d = wifiManager.getDhcpInfo();
                String ip = StringUtils.intToIp(d.serverAddress);
                TGLog.i(TAG, "[send] device ip : " + ip);

                // The same token goes into the request body and into the success string, so the
                // caller's result matches what the device received.
                String token = bindToken;
                if (TextUtils.isEmpty(bindToken)) {
                    token = DeviceWiFiConfiguration.createBindToken();
                }

                JSONObject object = new JSONObject();
                object.put("ssid", ssid);
                object.put("key", pwd);
                object.put("userid", String.valueOf(userId));
                object.put("bind_token", token);
                String content = object.toJSONString();
                // 不记录wifi密码和绑定token
                TGLog.i(TAG, "[send] params : ssid = " + ssid + ", userid = " + userId);

                // Plain HTTP on port 20202 with path /setwifi.
                String urlPath = "http://" + ip + ":20202/setwifi";
                TGLog.i(TAG, "[send] urlPath = " + urlPath);

                URL url = new URL(urlPath);


                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                try {
                    // Connect and read each time out after 5 s; a timeout throws and ends in
                    // onFailed below.
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");
                    // The stream is closed in finally even if writing fails. getBytes() uses the
                    // platform default charset, which is UTF-8 on Android.
                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                    try {
                        dos.write(content.getBytes());
                        dos.flush();
                    } finally {
                        dos.close();
                    }

                    // Only status 200 counts as success; the response body is never read.
                    int ret = conn.getResponseCode();
                    TGLog.i(TAG, "[send] responseCode = " + ret);
                    if (ret == HttpURLConnection.HTTP_OK) {
                        String configInfo = DeviceWiFiConfiguration.createWiFiConfig(ssid, pwd, userId, token);
                        TGLog.i(TAG, "[send] callback success = " + configInfo);
                        callback.onSuccess(configInfo);
                    } else {
                        TGLog.i(TAG, "[send] callback error = " + ret);
                        callback.onFailed("error = " + ret);
                    }
                } finally {
                    // Runs whether the request succeeds, fails or throws.
                    conn.disconnect();
                }
            } catch (Throwable throwable) {
                TGLog.i(TAG, "[send] catch error = " + Log.getStackTraceString(throwable));
                callback.onFailed("error = " + throwable.getMessage());
            }
        });
    }
}
