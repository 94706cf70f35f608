/*
 * Adds a camera through its own Wi-Fi hotspot. The phone first joins the hotspot SSID, then finds
 * the device by UDP broadcast, opens a Cs2 P2P or WebRTC camera session, and sends the binding
 * payload over that session. One shared instance from getInstance keeps every setting in public
 * fields; callers run configure, setCallback and connectWifi, and call reset between attempts. The
 * state field moves from IDLE through SEARCHING, CONNECTING and WAITING_CONFIG to SUCCESS or
 * FAILED, and each delayed timeout acts only if the state has not moved on. Steps are collected in
 * traces and can be joined onto failure text.
 */
package com.brirolin.module.add.configure;

import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welveto.custom.base.UDPDevice;
import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.feature.binding.statistics.DeviceBindingStatistics;
import com.brirolin.iot.core.data.statistics.BindingMessageCode;
import com.brirolin.module.add.wifi.DeviceWiFiConfiguration;
import com.brirolin.module.camera.webrtc.WebrtcCamera;
import com.brirolin.module.core.wifi.scan.WiFiScanManager;
import com.brirolin.module.socket.PersistentConnection;
import com.brirolin.module.socket.SocketIoManager;
import com.tg.app.camera.AVIOCTRLDEFs;
import com.tg.app.camera.Camera;
import com.tg.app.camera.Cs2Camera;
import com.tg.appcommon.android.TGLog;
import com.tg.appcommon.android.TGWifiUtil;
import com.tg.appcommon.android.WifiBroadcastReceiver;
import com.tg.appcommon.android.WifiBroadcastReceiverHelper;
import com.tg.data.media.OnICameraListener;
import com.tg.network.socket.TGUDPSocket;
import com.tg.network.socket.UDPWifiSocket;

import java.util.LinkedHashSet;

public class NetworkConfigureWithP2P {

    public static final  String TAG                = "AddWifiDeviceHelper";
    public static final int    ERROR_CONNECT_WIFI = 4;
    public static final int    ERROR_CONNECT_P2P  = 5;
    public static final int    ERROR_CONFIG_NETWORK  = 6;
    /**
     * Time allowed for the phone to join the hotspot; the check fails the attempt only while state
     * is still STATE_IDLE.
     */
    public final static long WIFI_CONNECT_TIMEOUT_MS = 40 * 1000;
    /**
     * Time allowed, after the camera session connects, for the device to answer the set-Wi-Fi
     * request.
     */
    public final static long LONG_TIMEOUT_MS = 200 * 1000;

    /**
     * STATE_FAILED is assigned only by the Wi-Fi join timeout in connectWifi; the other failure
     * paths report through the callback without changing state.
     */
    public final static int STATE_IDLE         = 0x00;
    public final static int STATE_SEARCHING    = 0x01;
    public final static int STATE_CONNECTING   = 0x02;
    public final static int STATE_WAITING_CONFIG = 0x03;
    public final static int STATE_SUCCESS        = 0x04;
    public final static int STATE_FAILED       = -1;

    /**
     * 回调
     */
    public Callback callback;
    public Camera camera;
    public TGUDPSocket udpSocket;
    public String deviceUid;
    public String deviceKey;
    public OnICameraListener cameraListener;
    public int state = STATE_IDLE;
    /**
     * Default id used until configure or a UDP reply supplies one; configure and reset both fall
     * back to it.
     */
    public String p2pId = "BRIROLIN-000500-CYEEJ";
    public String bindToken;
    /**
     * Retry ladder flags: isReConnect marks that the same camera was reconnected once, and
     * p2pRetried marks that the whole connectWifi flow was rerun once; reset clears both.
     */
    public boolean isReConnect = false;
    public boolean p2pRetried = false;
    public long startTime = 0;
    public int userId;
    public String ssid;
    public String wifiPassword;
    public String wifiCipher;
    /**
     * Registered by the constructor and again by every connectWifi call, and unregistered on the
     * success and failure paths.
     */
    public final WifiBroadcastReceiverHelper wifiReceiverHelper = new WifiBroadcastReceiverHelper();
    public boolean isWebrtc = false;
    public String deviceIp;
    /**
     * Guards traces, which is read and written under this lock because camera callbacks and UI
     * tasks can append from different threads.
     */
    public final Object traceLock = new Object();
    /**
     * A LinkedHashSet keeps the first-seen order and drops repeats, so a state reported twice,
     * such as connect_state=3, shows once at its first position.
     */
    public final LinkedHashSet<String> traces = new LinkedHashSet<>();
    /**
     * Volatile so that only the first failure of an attempt reaches the statistics; reset clears
     * it for the next attempt.
     */
    public volatile boolean bindFailedReported = false;

    public NetworkConfigureWithP2P(){
        // Registers here so that joining any network calls checkConnectedWifi, which starts the
        // search once the target hotspot is joined.
        registerWifiReceiver();
    }

    public final void initSearch() {
        TGLog.i(TAG, "initSearch udpSocket = " + udpSocket);
        // The socket and its listener are created once and then reused, so later calls only
        // restart the search.
        if(udpSocket==null){
            udpSocket = new UDPWifiSocket(GlobalApplicationContext.application());
            udpSocket.setClientPort(7997);
            udpSocket.setOnReceiveUDPSocketLister(device -> {
                isWebrtc = false;
                p2pId = device.p2pid;
                // A reply whose setwifi field contains tgwebrtc selects the WebRTC path and keeps
                // the reply's IP; any other reply selects Cs2 and blanks the IP.
                if (!TextUtils.isEmpty(device.setwifi) && device.setwifi.contains("tgwebrtc")) {
                    isWebrtc = true;
                    deviceIp = device.ip;
                }else{
                    deviceIp = "";
                }
                TGLog.i(TAG, "OnReceiveUDPSocketLister p2pid = " + p2pId);
                TGLog.i(TAG, "OnReceiveUDPSocketLister device = " + JSON.toJSONString(device));
                TGLog.i(TAG, "OnReceiveUDPSocketLister mState = " + state);
                // stopUdpSocket also clears isWebrtc, so the value is saved before the call and
                // restored after it.
                boolean webrtc = isWebrtc;
                stopUdpSocket();
                isWebrtc = webrtc;
                if (camera != null) {
                    camera.p2pid = device.p2pid;
                }

                // Posted to the UI thread and guarded by STATE_SEARCHING. This reply and the 3000
                // ms fallback in startSearch can therefore not both connect, because the first to
                // run moves the state to CONNECTING.
                TGThreadPool.executeOnUiThread(() -> {
                    if (state == STATE_SEARCHING) {
                        connectCamera();
                    }
                });
            });
        }
        startSearch();
    }

    public final void registerWifiReceiver() {
        wifiReceiverHelper.registerReceiver(GlobalApplicationContext.application());
        wifiReceiverHelper.setReceiverListener(new WifiBroadcastReceiver.WifiBroadcastReceiverListener() {
            @Override
            public void onWifiListChanged() {
                TGLog.i(TAG, "onWifiListChanged");
            }

            @Override
            public void onUnavailable() {
                TGLog.i(TAG, "onUnavailable");
            }

            @Override
            public void onWifiConnected() {
                TGLog.i(TAG, "onWifiConnected");
                checkConnectedWifi();
            }

        });
    }

    public final void startSearch() {
        TGLog.i(TAG, "search: " + state);
        // Returns early when a search is already running, so a repeated onWifiConnected does not
        // restart the socket.
        if (state == STATE_SEARCHING) {
            return;
        }
        state = STATE_SEARCHING;
        udpSocket.startUDPSocket();
        udpSocket.startSearchDevice();
        // If no UDP reply arrives within 3000 ms, the camera connects anyway with whatever p2pId
        // is current, which is the configured one or the default.
        TGThreadPool.executeOnUiThreadDelayed(() -> {
            if (state == STATE_SEARCHING) {
                TGLog.i(TAG, "search getWifiListFormP2p mState = " + state);
                connectCamera();
            }
        }, 3000);
    }

    public final void stopUdpSocket() {
        isWebrtc = false;
        if (udpSocket != null) {
            udpSocket.stopUDPSocket();
        }
    }


    /**
     * Android reports the SSID in quotes; for example "Cam1" with quotes becomes Cam1, which is
     * then compared with the target ssid.
     */
    public final void checkConnectedWifi() {
        String wifi = ((WifiManager) GlobalApplicationContext.application().getApplicationContext()
                .getSystemService("wifi")).getConnectionInfo().getSSID();
        // Strip the quotes around the SSID
        if (wifi.length() > 2 && wifi.startsWith("\"") && wifi.endsWith("\"")) {
            wifi = wifi.substring(1, wifi.length() - 1);
        }
        TGLog.i(TAG, "wifiConnected wifi = " + wifi);
        if (TextUtils.isEmpty(wifi)) {
            return;
        }
        // Starts the search only when the joined network is the target hotspot; other networks are
        // ignored.
        if (wifi.equals(ssid)) {
            initSearch();
        }
    }

    public final void connectCamera() {
        // Set first so that the pending search callbacks, which check for STATE_SEARCHING, do
        // nothing afterwards.
        state = STATE_CONNECTING;
        if (isWebrtc) {
            // Needs the ssid stored by connectWifi. The device id is the SSID without its AICAM_
            // prefix, so AICAM_ABC gives ABC, and the fixed IP below is used when the UDP reply
            // gave none.
            camera = new WebrtcCamera(ssid, ssid.replace("AICAM_", ""), "icam365", "12345","");
            if (TextUtils.isEmpty(deviceIp)) {
                deviceIp = "192.168.200.1";
            }
            // The local socket service is started only on the WebRTC path, and reset stops it
            // again.
            PersistentConnection.setLocalDeviceIp(deviceIp);
            SocketIoManager.launchLocalService(GlobalApplicationContext.application());
            TGLog.i(TAG, "WebrtcCamera getWifiListFormP2p " + ssid + "  ->>> :" + p2pId);
        }else{
            camera = new Cs2Camera(ssid, p2pId, "icam365", "12345");
            TGLog.i(TAG, "Cs2Camera getWifiListFormP2p " + ssid + "  ->>> :" + p2pId);
        }
        // Each message code is recorded as message_code=N(NAME), which ends up in the failure
        // text.
        camera.onMessageCodeCallback = code -> {
            if (code == null) return;
            appendTrace("message_code=" + code.getCode() + "(" + code.name() + ")");
        };
        // Registers cameraListener, which configure sets to cameraIoListener, before connect() so
        // that no state change is missed.
        camera.registerICameraListener(cameraListener);
        camera.enableLanSearch();
        camera.connect();
    }

    public void setBindToken(String bindToken) {
        this.bindToken = bindToken;
    }

    public final void appendTrace(String step) {
        // Null or empty steps are ignored.
        if (TextUtils.isEmpty(step)) return;
        synchronized (traceLock) {
            traces.add(step);
        }
    }

    @Deprecated()
    public static void connect(int userId, String ssid, String wifiPassword, String wifiCipher, String uuid, String key, String p2pId, Callback callback) {
        NetworkConfigureWithP2P.getInstance().configure(uuid, key, p2pId, userId);
        NetworkConfigureWithP2P.getInstance().setCallback(callback);
        NetworkConfigureWithP2P.getInstance().connectWifi(ssid, wifiPassword, wifiCipher);
    }

    public final String buildMessageWithTrace(String message) {
        // With the message "connect p2p fail" and traces a and b, the result is "connect p2p fail
        // | trace=a ; b"; a null message gives an empty prefix, and no traces leaves the message
        // unchanged.
        StringBuilder sb = new StringBuilder();
        sb.append(message == null ? "" : message);
        synchronized (traceLock) {
            if (!traces.isEmpty()) {
                sb.append(" | trace=");
                boolean first = true;
                for (String step : traces) {
                    if (!first) {
                        sb.append(" ; ");
                    }
                    sb.append(step);
                    first = false;
                }
            }
        }
        return sb.toString();
    }


    public static NetworkConfigureWithP2P getInstance(){
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * Built when the holder class is first used; JVM class initialization makes that creation
         * thread-safe.
         */
        public static final NetworkConfigureWithP2P INSTANCE = new NetworkConfigureWithP2P();

        public static NetworkConfigureWithP2P getInstance(){
            return NetworkConfigureWithP2P.InstanceHolder.INSTANCE;
        }
    }

    public final void reportBindingError(BindingMessageCode code) {
        // Only the first call after reset reports; it records binding_code=N in the trace and
        // sends the ssid with a fixed label to the statistics.
        if (bindFailedReported) return;
        bindFailedReported = true;
        appendTrace("binding_code=" + code.getCode());
        DeviceBindingStatistics.reportBindFailed(ssid,"热点添加",code);
    }
    /**
     * onFailed receives one of the ERROR_* codes, and onSuccess receives the Wi-Fi config string
     * built from the device id, key, user and token.
     */
    public interface Callback {
        /**
         * 连接失败
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onFailed(int code, String msg);

        /**
         * 连接成功
         *
         * @param wifiConfig 配置内容
         */
        void onSuccess(String wifiConfig);
    }

    /**
     * Installed by configure and registered on each camera that connectCamera creates.
     */
    public final OnICameraListener cameraIoListener = new OnICameraListener() {
        @Override
        public void receiveIOCtrlData(int type, byte[] data) {
            TGLog.i(TAG, "receiveIOCtrlData: type = " + type);
            // IOTYPE_USEREX_IPCAM_APLINK_SETWIFI_RESP
            if (type == 32775) {
                TGLog.i(TAG, "receiveIOCtrlData: IOTYPE_USEREX_IPCAM_APLINK_SETWIFI_RESP");
                // Success work runs on the UI thread. If no callback is set, the state stays
                // WAITING_CONFIG, and the timeout also stays silent because it checks the callback
                // too.
                TGThreadPool.executeOnUiThread(() -> {
                    if (camera instanceof Cs2Camera) {
                        ((Cs2Camera) camera).disableLanSearch("123456");
                    }
                    if (callback != null) {
                        TGLog.i(TAG, "receiveIOCtrlData: IOTYPE_USEREX_IPCAM_APLINK_SETWIFI_RESP notify success");
                        // Setting STATE_SUCCESS here stops the pending setup timeout from
                        // reporting a failure.
                        state = STATE_SUCCESS;
                        // Unregistering before the callback keeps later network changes from
                        // restarting the search.
                        wifiReceiverHelper.unregisterReceiver(GlobalApplicationContext.application());
                        String wifiConfig = DeviceWiFiConfiguration.createWiFiConfig(deviceUid, deviceKey, String.valueOf(userId), bindToken);
                        callback.onSuccess(wifiConfig);
                    }
                });

            }
        }

        @Override
        public void receiveUpdateConnectStates(int state) {
            TGLog.i(TAG, "receiveUpdateConnectStates state = " + state);
            appendTrace("connect_state=" + state);
            if (state == Camera.CONNECTION_STATE_CONNECTED) {
                // Qualified with the outer class because the parameter named state hides the
                // field.
                NetworkConfigureWithP2P.this.state = STATE_WAITING_CONFIG;
                // A token set through setBindToken is kept; otherwise a new one is made, and
                // onSuccess later uses the same one.
                if(TextUtils.isEmpty(bindToken))
                {
                    bindToken = DeviceWiFiConfiguration.createBindToken();
                }
                TGLog.i(TAG, "bindToken = " + bindToken + ", userid = " + userId);

                if (camera != null) {
                    // The payload carries the device id, key, user id and token; the device
                    // replies with the response type handled in receiveIOCtrlData.
                    byte[] qrCodeContent = AVIOCTRLDEFs.EcpQrcodeContent.parseContent(deviceUid, deviceKey, userId, bindToken);
                    // IOTYPE_USEREX_IPCAM_APLINK_SETWIFI_REQ
                    camera.sendIOCtrl(32774, qrCodeContent);
                }

                // Check timeout
                TGThreadPool.getMainHandler().postDelayed(() -> {
                    // Fires after LONG_TIMEOUT_MS only if no success moved the state on. After
                    // reset the callback is null, so a leftover task does nothing.
                    if ((STATE_WAITING_CONFIG == NetworkConfigureWithP2P.this.state) && (callback != null)) {
                        wifiReceiverHelper.unregisterReceiver(GlobalApplicationContext.application());
                        appendTrace("config_network_timeout");
                        reportBindingError(BindingMessageCode.ERROR_820004);
                        callback.onFailed(ERROR_CONFIG_NETWORK, "config device network fail");
                    }
                }, LONG_TIMEOUT_MS);
            } else if (state == 8 || state == 3) {
                TGLog.i(TAG, "receiveUpdateConnectStates   === " + state + ", isReConnect = " + isReConnect);
                // First failure: reconnect the same camera.
                if(!isReConnect) {
                    // 重连自己
                    if(camera!=null) {
                        camera.connect();
                        isReConnect = true;
                    }
                } else if(!p2pRetried) {
                    // 第一次P2P连接失败时再执行一次
                    connectWifi(ssid, wifiPassword, wifiCipher);
                    p2pRetried = true;
                    // Cleared so that the camera created by the rerun gets its own single
                    // reconnect before the final failure.
                    isReConnect = false;
                } else {
                    if (callback != null) {
                        wifiReceiverHelper.unregisterReceiver(GlobalApplicationContext.application());
                        appendTrace("connect_p2p_fail");
                        reportBindingError(BindingMessageCode.ERROR_820000);
                        callback.onFailed(ERROR_CONNECT_P2P, "connect p2p fail");
                    }
                }
            }
        }
    };

    /**
     * 注册相机监听对象
     *
     * @param listener
     */
    public void setCameraListener(OnICameraListener listener) {
        this.cameraListener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Clears the callback together with the session, so timeout tasks still pending from this
     * attempt find no callback and stay silent.
     */
    public  void reset(){
        if(cameraListener!=null){
            if(camera!=null){
                camera.unregisterICameraListener(cameraListener);
            }
        }
        if(camera!=null){
            camera.disconnect();
        }
        this.isReConnect = false;
        this.p2pRetried = false;
        this.deviceUid = null;
        this.deviceKey = null;
        this.camera = null;
        this.bindToken = null;
        this.startTime = 0;
        this.p2pId = "BRIROLIN-000500-CYEEJ";

        this.cameraListener = null;
        this.callback = null;
        synchronized (traceLock) {
            traces.clear();
        }
        bindFailedReported = false;

        // Must run before stopUdpSocket, which clears isWebrtc and would stop the WebRTC local
        // service from being shut down.
        if(isWebrtc){
            SocketIoManager.destroyLocalService(GlobalApplicationContext.application());
        }
        // Errors from stopping the socket are swallowed so that the reset always finishes.
        try {
            stopUdpSocket();
        } catch (Throwable ignored) {
        }
    }

    /**
     * 添加wifi
     */
    public void configure(String deviceUid, String deviceKey, String p2pId, int userId){
        // Stores the device identity for the binding payload. An empty p2pId falls back to the
        // default, and cameraIoListener is installed as the listener for the next camera.
        this.deviceUid = deviceUid;
        this.deviceKey = deviceKey;
        this.userId = userId;
        if(!TextUtils.isEmpty(p2pId)){
            this.p2pId = p2pId;
        }else{
            this.p2pId = "BRIROLIN-000500-CYEEJ";
        }
        setCameraListener(cameraIoListener);
    }

    public void connectWifi(String ssid, String wifiPwd, String cipher) {
        this.wifiCipher = cipher;
        this.wifiPassword = wifiPwd;
        registerWifiReceiver();
        // Reads the current SSID to decide whether joining is needed; the quotes are stripped as
        // in checkConnectedWifi.
        String wifi = ((WifiManager) GlobalApplicationContext.application().getApplicationContext()
                .getSystemService("wifi")).getConnectionInfo().getSSID();
        // Strip the quotes around the SSID
        if (wifi.length() > 2 && wifi.startsWith("\"") && wifi.endsWith("\"")) {
            wifi = wifi.substring(1, wifi.length() - 1);
        }
        TGLog.i(TAG, "connectWifi: curWifi = " + wifi + ", wifi = " + ssid);


        this.ssid = ssid;
        // When the phone is already on the target hotspot, no join is requested and no join
        // timeout is set.
        if (!TextUtils.isEmpty(wifi) && TextUtils.equals(wifi, ssid)) {
            // 如果当前连接的wifi就是目标WiFi，直接往下走到搜索热点。
            TGLog.i(TAG, "initSearch");
            initSearch();

        } else {
            TGLog.i(TAG, "connectWifi: should add wifi");
            // Add wifi configuration and connect it.
            state = STATE_IDLE;
            // Without a password or cipher the hotspot is added as given; otherwise the cipher
            // text is mapped through TGWifiUtil.
            if(TextUtils.isEmpty(wifiPwd) || TextUtils.isEmpty(cipher)) {
                WiFiScanManager.scanner().addCameraWifi(ssid, GlobalApplicationContext.application());
            } else {
                WiFiScanManager.scanner().addCameraWifiImpl(ssid, wifiPwd,
                        GlobalApplicationContext.application(), true,
                        TGWifiUtil.getWifiCipher(cipher));
            }

            // 连接WiFi超时40S
            TGThreadPool.executeOnUiThreadDelayed(() -> {
                // Fails with ERROR_CONNECT_WIFI only if nothing moved the state on within 40 s; it
                // marks FAILED even when no callback is set.
                if (state == STATE_IDLE) {
                    state = STATE_FAILED;
                    if (callback != null) {
                        wifiReceiverHelper.unregisterReceiver(GlobalApplicationContext.application());
                        appendTrace("connect_wifi_timeout");
                        reportBindingError(BindingMessageCode.ERROR_820004);
                        callback.onFailed(ERROR_CONNECT_WIFI, "connect wifi fail");
                    }
                }
            }, WIFI_CONNECT_TIMEOUT_MS);
        }
    }
}
