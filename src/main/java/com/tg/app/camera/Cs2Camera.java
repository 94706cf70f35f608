/*
 * Connects to a camera over the PPCS peer-to-peer API and carries control messages, audio and
 * video over the session it opens. A static initializer configures the API once per process.
 * startConnect picks a mode byte from the device attributes or type, may wake a low-power device
 * through TCP state servers while connecting in parallel, then validates the session, starts the
 * control reader and sends the password. Every read goes through readPPCS, which loops until the
 * requested byte count arrives and turns read error codes into connection-state changes;
 * findAVFrames and processRemainingData parse 16-byte frame headers from that stream. Session ids
 * live in sessionID and the volatile secondSID, and both close methods reset sessionID to -1.
 */
package com.tg.app.camera;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.p2p.pppp_api.st_PPCS_NetInfo;
import com.p2p.pppp_api.st_PPCS_Session;
import com.brirolin.base.toolkit.DateUtil;
import com.brirolin.base.toolkit.FileUtil;
import com.brirolin.base.toolkit.NetworkUtil;
import com.brirolin.base.toolkit.NotProguard;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.brirolin.core.camera.base.tookit.PeerServerLogging;
import com.brirolin.core.camera.base.tookit.PpcsStatusMapping;
import com.brirolin.core.camera.base.tookit.PpcsStatusMappingCN;
import com.brirolin.iot.core.data.statistics.RenderLatencyMonitorManager;
import com.brirolin.iot.core.data.statistics.Statistics;
import com.tg.app.util.BizLogWrapper;
import com.tg.appcommon.android.Packet;
import com.tg.appcommon.android.TGLog;
import com.tg.data.helper.DeviceTypeHelper;
import com.tg.data.http.entity.AVFrames;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import static com.p2p.pppp_api.PPCS_APIs.PPCS_Check;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_Check_Buffer;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_Close;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_Connect;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_ConnectByServer;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_DeInitialize;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_ForceClose;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_GetAPIInformation;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_Initialize;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_NetworkDetect;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_Read;
import static com.p2p.pppp_api.PPCS_APIs.PPCS_Write;
import static com.tg.appcommon.android.Packet.byteArrayToInt_Little;

/**
 * Overrides P2pCamera hooks for connecting, reading, writing, closing and control-message handling
 * with PPCS calls. Fields it uses but does not declare, such as sessionID, connectionState,
 * lowPowerDevice, uid and p2pid, come from the superclass chain.
 */
@NotProguard
public class Cs2Camera extends P2pCamera {

    private static final String TAG = "CameraLog#Cs2";

    private static final int TIME_OUT_MAX = 5;

    /**
     * Mode bytes that startConnect chooses between; the chosen byte goes to PPCS_Connect or
     * PPCS_ConnectByServer as their bEnableLanSearch argument and is stored with
     * setEnableLanSearch.
     */
    private byte CH_CMD = 123;
    private byte CH_CMD_LP = 125;
    private byte CH_CMD_LanSearch = 63;
    /**
     * Chosen up front when isServiceRelay is set, and used by connectByTimeout as the retry byte
     * for devices that are neither in LAN-search mode nor low-power.
     */
    private byte CH_CMD_SERVER_RELAY = 94;


    /**
     * Upper bound on one PPCS_Read chunk in readPPCS and on the initial capacity of its buffer; a
     * 5000-byte request becomes reads of at most 2048, 2048 and 904 bytes.
     */
    private int recvBaseSize = 2048;
    /**
     * Device-kind bytes reuse values: the wifi doorbell and SIM low-power bytes equal
     * CH_CMD_SERVER_RELAY, and the wifi low-power byte equals CH_CMD.
     */
    private byte CH_CMD_WIFI_DOORBELL = 94;
    private byte CH_CMD_LPSIM = 94;
    private byte CH_CMD_LPWIFI = 123;

    private byte CH_CMD_LP_WAKE_UP = 127;

    /**
     * Goes into the JSON built by initIOTC as its InitString value; if building that JSON throws,
     * this raw string is what PPCS_Initialize receives.
     */
    private static final String P2pCs2InitStr =
            "PPCS_INIT_STRING_PLACEHOLDER";

    /**
     * Set by readPPCS when a session closes while the camera is still connecting; the next
     * startConnect then starts from CH_CMD_SERVER_RELAY instead of CH_CMD.
     */
    private boolean isServiceRelay = false;

    /**
     * Process-wide flag, set once PPCS_Initialize returns 0 or -2, so constructors call initIOTC
     * only until one initialization is accepted; uninitIOTC leaves it unchanged.
     */
    private static boolean initOK = false;

    /**
     * Written into the init JSON as SessAliveSec and MaxNumSess.
     */
    static final int DEFAULT_SESSALIVESEC = 8;
    static final int DEFAULT_MAXNUMSESS = 128;

    /**
     * Comma-separated list of URIs with host and port, set through setP2pStateServer; startConnect
     * uses it for PeerServerLogging and listenOnLowPowerSimDeviceWakeUp uses it as its TCP
     * targets. An empty value, or one without ':', disables the wake-up.
     */
    private String p2p_state_server;

    /**
     * Replaced on every startConnect that has a state server, and stopped once a session is
     * established or in disconnectInternal.
     */
    private PeerServerLogging peerServerLogging;
    /**
     * Shared by the two wake-up workers and the waiting loop in lowPowerDeviceWakeUp; whichever
     * worker sets it true first ends the wait.
     */
    private boolean isServerWakeupOnline;

    private int timeoutStateCount = 0;

    // Session opened by a second connect attempt on low power devices
    public volatile int secondSID = -1;


    /**
     * Builds the JSON init string with InitString, SessAliveSec and MaxNumSess and passes it to
     * PPCS_Initialize. A return of 0 or -2 sets initOK. Any other code, or an exception, leaves
     * initOK false, so the next constructor tries again.
     */
    public static void initIOTC() {
        String InitString = P2pCs2InitStr;
        JSONObject object = new JSONObject();
        try {
            object.put("InitString", P2pCs2InitStr);
            object.put("SessAliveSec", DEFAULT_SESSALIVESEC);
            object.put("MaxNumSess", DEFAULT_MAXNUMSESS);

            // Debug builds with PPCSLogEnable also get an API log file in the external cache,
            // named with today's date; it is skipped when no cache path is available.
            if (TGLog.isDebug() && PPCSLogEnable) {
                String api_log_file = FileUtil.getExternalCacheFilePath("ppcs_" + DateUtil.getTodayDate() + ".log");
                if (!TextUtils.isEmpty(api_log_file)) {
                    object.put("APILogFile", api_log_file);
                }
            }

            // org.json writes '/' as '\/'; the replace restores plain slashes so values such as
            // the log file path reach the native API unescaped.
            InitString = object.toString().trim();
            InitString = InitString.replace("\\/", "/");
        } catch (JSONException e) {
            TGLog.e(TAG, "initIOTC JSONException ");
        }

        try {
            int ret = PPCS_Initialize(InitString.getBytes());
            // Both 0 and -2 are treated as a usable initialization.
            if (ret == 0 || -2 == ret) {
                initOK = true;
                TGLog.i(TAG, "initIOTC success ");
                TGLog.i(TAG, "version = " + PPCS_GetAPIInformation());
            } else {
                TGLog.e(TAG, "initIOTC failed ret = " + ret);
            }
        } catch (Exception e) {
            TGLog.e(TAG, "initIOTC JSONException ");
        }
    }

    /**
     * initOK stays set after this call, so later constructors do not call initIOTC again.
     */
    public static void uninitIOTC() {
        PPCS_DeInitialize();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Uses fixed product id, user name and password values, then initializes the PPCS API if no
     * earlier initialization was accepted.
     */
    public Cs2Camera(String uuid) {
        super(uuid, "PRODUCT_ID_PLACEHOLDER", "demo_user", "PASSWORD_PLACEHOLDER");
        if (!initOK) {
            initIOTC();
        }
    }

    /**
     * initOK is static, so this check is process-wide and not per camera.
     */
    public Cs2Camera(String uuid, String prodeuctId, String userName, String password) {
        super(uuid, prodeuctId, userName, password);
        if (!initOK) {
            initIOTC();
        }
    }

    /**
     * Acts only while no session is open (sessionID < 0). It chooses a mode byte, may wake a
     * low-power device, connects through multiConnect and retries once through connectByTimeout on
     * -3 or -24. It then either validates and sets up the session or maps the failure code to a
     * connection state. It blocks the calling thread during the connects, and for a connected
     * low-power device for at least one more second.
     */
    @Override
    public void startConnect() {
        TGLog.i(TAG, uid + " startConnect device_type " + device_type);
        TGLog.i(TAG, uid + " startConnect enableLanSearch " + enableLanSearch);
        // A new PeerServerLogging replaces the previous one, so only one logger runs for this
        // camera at a time.
        if (!TextUtils.isEmpty(p2p_state_server)) {
            if (peerServerLogging != null) {
                peerServerLogging.stop();
            }
            peerServerLogging = new PeerServerLogging(uid, p2p_state_server, p2pid);
            peerServerLogging.start();
        }

        if (sessionID < 0) {

            byte avChannel = CH_CMD;
            if (isServiceRelay) {
                avChannel = CH_CMD_SERVER_RELAY;
            }
            // deviceAttrs, a JSON object string, takes precedence; device_type is read only when
            // deviceAttrs is empty.
            if (!TextUtils.isEmpty(deviceAttrs)) {
                ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "device-attrs", deviceAttrs);
                Statistics.INSTANCE.create("client_device_connect", "设备连接细节")
                        .deviceId(uid)
                        .ext("设备属性：" + deviceAttrs)
                        .enqueue();

                TGLog.i(TAG, uid + " [startConnect]  \"device_type\", user attrs:");
                TGLog.i(TAG, uid + " [startConnect]     deviceAttrs = " + deviceAttrs);
                try {
                    com.alibaba.fastjson.JSONObject attrObj = JSON.parseObject(deviceAttrs);
                    String wakeup = "";
                    if (attrObj.containsKey("wakeup")) {
                        wakeup = attrObj.getString("wakeup");
                    }
                    String network = "";
                    if (attrObj.containsKey("network")) {
                        network = attrObj.getString("network");
                    }

                    String category = "";
                    if (attrObj.containsKey("category")) {
                        category = attrObj.getString("category");
                    }

                    String power = "";
                    if (attrObj.containsKey("power")) {
                        power = attrObj.getString("power");
                    }

                    TGLog.i(TAG, uid + " [startConnect]     wakeup = " + wakeup);
                    TGLog.i(TAG, uid + " [startConnect]     network = " + network);
                    TGLog.i(TAG, uid + " [startConnect]     category = " + category);

                    // Any non-empty wakeup with network "sim" or "wifi" marks a low-power device.
                    // The else-if chain below ranks sim above wifi battery above wifi doorbell, so
                    // {"wakeup":"x","network":"wifi","category":"doorbell"} gives CH_CMD_LPWIFI
                    // with lowPowerDevice true, not CH_CMD_WIFI_DOORBELL.
                    boolean is4GDoorBell = false;
                    boolean isWifiBattery = false;
                    boolean isWifiDoorBell = false;
                    boolean isSolarPower = false;
                    if (!TextUtils.isEmpty(wakeup) && "sim".equals(network)) {
                        is4GDoorBell = true;
                    }

                    if (!TextUtils.isEmpty(wakeup) && "wifi".equals(network)) {
                        isWifiBattery = true;
                    }

                    if ("doorbell".equals(category) && "wifi".equals(network)) {
                        isWifiDoorBell = true;
                    }

                    if (!TextUtils.isEmpty(power) && "solar".equals(power)) {
                        isSolarPower = true;
                    }

                    if (is4GDoorBell) {
                        lowPowerDevice = true;
                        avChannel = CH_CMD_LPSIM;
                    } else if (isWifiBattery) {
                        lowPowerDevice = true;
                        avChannel = CH_CMD_LPWIFI;
                    } else if (isWifiDoorBell) {
                        avChannel = CH_CMD_WIFI_DOORBELL;
                    }

                    if (isSolarPower) {

                    }
                } catch (Exception e) {
                    // Malformed deviceAttrs only logs; avChannel keeps the default chosen above,
                    // and lowPowerDevice is not changed by this call.
                    TGLog.e(TAG, uid + " [startConnect]     error = " + e);
                }
            } else if (!TextUtils.isEmpty(device_type)) {
                ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "device-attrs", device_type);
                Statistics.INSTANCE.create("client_device_connect", "设备连接细节")
                        .deviceId(uid)
                        .ext("设备属性：" + device_type)
                        .enqueue();
                // Unlike the attribute branch, the passive-doorbell test runs after the battery
                // tests and on its own, so a type matching both ends with CH_CMD_WIFI_DOORBELL
                // while lowPowerDevice stays true.
                boolean is4GDoorBell = DeviceTypeHelper.isBattery4GDevice(device_type);
                if (is4GDoorBell) {
                    lowPowerDevice = true;
                    avChannel = CH_CMD_LPSIM;
                } else if (DeviceTypeHelper.isBatteryWifiDevice(device_type)) {
                    lowPowerDevice = true;
                    avChannel = CH_CMD_LPWIFI;
                }
                boolean isWifiDoorBell = DeviceTypeHelper.isPassiveDoorBellDevice(device_type);
                if (isWifiDoorBell) {
                    avChannel = CH_CMD_WIFI_DOORBELL;
                }
            }

            // Clears a second session id left from an earlier run before the connects below can
            // set it.
            secondSID = -1;
            // enableLanSearch overrides every device-specific byte chosen above.
            if (enableLanSearch) {
                avChannel = CH_CMD_LanSearch;
            }

            // multiConnect later passes getEnableLanSearch() to ppcsConnect, so the byte stored
            // here drives the connects that follow.
            setEnableLanSearch(avChannel);

            // For low-power devices outside LAN-search mode, lowPowerDeviceWakeUp runs the server
            // wake-up and a multiConnect in parallel. That multiConnect writes its result into
            // sessionID, so the check below skips a further connect when it got a session.
            if (lowPowerDevice) {
                if (!isEnableLanSearch()) {
                    lowPowerDeviceWakeUp(true);
                }
            }

            // Also reached after a failed wake-up connect, because multiConnect stores the
            // negative code in sessionID; low-power devices then get a second connect after the
            // wake-up attempt.
            if (sessionID < 0) {
                multiConnect();
            }

            // One retry for -3 or -24. connectByTimeout reconnects with cached=true, using the
            // LAN-search byte, the stored byte for low-power devices, or CH_CMD_SERVER_RELAY
            // otherwise.
            if (PPCS_TimeOut()) {
                connectByTimeout();
            }
            TGLog.i(TAG, uid + " [startConnect] sessionID = " + sessionID + " secondSID:" + secondSID);
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "framework-connect-session-id", PpcsStatusMapping.readable(sessionID));
            Statistics.INSTANCE.create("client_device_connect", "设备连接细节")
                    .deviceId(uid)
                    .ext("P2P 连接返回：" + PpcsStatusMappingCN.readable(sessionID))
                    .enqueue();

            // PPCS_Check must confirm the new session before anything is sent; a non-zero result
            // disconnects instead.
            if (sessionID >= 0) {
                isLPReconnect = false;
                st_PPCS_Session SInfo = new st_PPCS_Session();
                int result = PPCS_Check(sessionID, SInfo);
                if (result != 0) {
                    disconnect();
                    return;
                }
                // Fills myWanIP, remoteIp, remotePort and mode from the checked session; the
                // console event below reports that mode.
                uploadP2pConnectedInfo(SInfo);
                // The control-message reader is created only when it is not already running, so a
                // reconnect does not start a second one.
                if (!isRunningRecvIOCtrlThread) {
                    createIOCtrlThread();
                }

                ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "core-connect-success", mode + ", PPCS");
                if (peerServerLogging != null) {
                    peerServerLogging.stop();
                }

                sendPwd();
                // After one second, if the camera is not yet CONNECTED, a second session is opened
                // with the same byte. While the state is still CONNECTING, that session replaces
                // sessionID, and the old session is closed 3 seconds later on the thread pool
                // rather than at once.
                if (lowPowerDevice) {
                    TGLog.i(TAG, uid + " [startConnect] lowPowerDevice  two  ppcsConnect  start cursessionID: " + sessionID);
                    SystemClock.sleep(1000);
                    if (connectionState == CONNECTION_STATE_CONNECTED) {
                        TGLog.i(TAG, uid + " [startConnect] lowPowerDevice  two  ppcsConnect  exit");
                        // A second session opened by an earlier multiConnect is closed once the
                        // first one is connected.
                        if (secondSID >= 0) {
                            PPCS_Close(secondSID);
                            secondSID = -1;
                        }
                    } else {
                        // An already open second session is reused; otherwise one is opened with
                        // cached=false.
                        if (secondSID < 0) {
                            secondSID = ppcsConnect(avChannel, false);
                            TGLog.i(TAG, uid + " [startConnect] lowPowerDevice  two  ppcsConnect sessionID:" + secondSID);
                        }

                        if (secondSID >= 0) {
                            result = PPCS_Check(secondSID, SInfo);
                            if (result != 0) {
                                PPCS_Close(secondSID);
                                secondSID = -1;
                                return;
                            }
                            // If the state moved away from CONNECTING while the second connect
                            // ran, the extra session is closed and sessionID keeps the first
                            // session.
                            if (connectionState != CONNECTION_STATE_CONNECTING) {
                                PPCS_Close(secondSID);
                            }
                            if (connectionState == CONNECTION_STATE_CONNECTING) {
                                // Captured for the delayed close, because sessionID now switches
                                // to the second session.
                                final int oldSessionID = sessionID;
                                sessionID = secondSID;
                                // Password and connection info are sent again for the replacement
                                // session.
                                sendPwd();
                                uploadP2pConnectedInfo(SInfo);
                                TGThreadPool.executeDelay(
                                        () -> {
                                            TGLog.i(TAG, uid + " [startConnect] lowPowerDevice  two  ppcsConnect  end oldSessionID: " + oldSessionID);
                                            PPCS_Close(oldSessionID);
                                        }, 3000
                                );
                            }
                            // Cleared so the id is not closed or reused later; when it was swapped
                            // in, it now lives in sessionID.
                            secondSID = -1;
                        }
                    }
                }
            } else {
                // Failure mapping: -17 sets CONNECTION_STATE_REACH_MAX_CONNECTIONS and stops the
                // threads. A retry that still ended in -3 or -24, or any code in -14..-11, goes to
                // quitThread. A first -6 on a low-power device sets SESSION_CLOSED_TIMEOUT.
                // Everything else sets CONNECT_FAILED.
                RenderLatencyMonitorManager.INSTANCE.reportAndClear(uid);
                if (sessionID == -17) {
                    connectionState = CONNECTION_STATE_REACH_MAX_CONNECTIONS;
                    receiveUpdateConnectStates(connectionState);
                    quitThread(false);
                } else if (PPCS_TimeOut() || PPCS_SessionClosed(sessionID)) {
                    quitThread(false);
                } else {
                    // isLPReconnect lets the low-power -6 case take this route only once in a row;
                    // a repeated -6 falls to CONNECT_FAILED. A successful connect or quitThread
                    // clears the flag.
                    if (islowPowerDeviceOffline() && !isLPReconnect) {
                        isLPReconnect = true;
                        connectionState = CONNECTION_STATE_SESSION_CLOSED_TIMEOUT;
                        receiveUpdateConnectStates(connectionState);
                        // super.quitThread is called directly so this class's override does not
                        // replace SESSION_CLOSED_TIMEOUT with DISCONNECTED.
                        super.quitThread(false);
                    } else {
                        connectionState = CONNECTION_STATE_CONNECT_FAILED;
                        receiveUpdateConnectStates(connectionState);
                    }
                }
            }
        }
    }

    /**
     * Second connect after -3 or -24, with cached=true so a failure is reported as p2p_error and
     * may trigger the extra check connect in ppcsConnect. The result goes straight into sessionID,
     * not through multiConnect.
     */
    private void connectByTimeout() {
        if (enableLanSearch) {
            sessionID = ppcsConnect(CH_CMD_LanSearch, true);
            return;
        }
        if (lowPowerDevice) {
            sessionID = ppcsConnect(getEnableLanSearch(), true);
            return;
        }
        sessionID = ppcsConnect(CH_CMD_SERVER_RELAY, true);
    }

    private boolean islowPowerDeviceOffline() {
        // -6 counts here only for low-power devices.
        return lowPowerDevice && sessionID == -6;
    }

    private boolean PPCS_TimeOut() {
        // Groups codes -3 and -24 for startConnect's retry decision; readPPCS handles -3
        // separately as a non-fatal read result.
        return sessionID == -3 || sessionID == -24;
    }

    /**
     * Inclusive range -14..-11: -12 is inside, -10 and -15 are not. The parameter shadows the
     * field so readPPCS can test its read results with it.
     */
    private boolean PPCS_SessionClosed(int sessionID) {
        if (sessionID <= -11 && sessionID >= -14) {
            return true;
        }
        return false;
    }

    @Override
    public void disconnectInternal() {
        // Also stops the state-server logger, which is still running when a disconnect comes
        // before a session is established.
        super.disconnectInternal();
        if (peerServerLogging != null) {
            peerServerLogging.stop();
        }
    }

    /**
     * Opens one PPCS session with the given mode byte and returns its id or a negative code; the
     * local sessionID shadows the field, so the field is not assigned here. With no p2pPlatform it
     * calls PPCS_Connect. A "ppcs:"-prefixed platform calls PPCS_ConnectByServer with the rest as
     * the server string. Any other platform yields -1 without calling the API. cached marks a
     * retry.
     */
    private int ppcsConnect(byte bEnableLanSearch, boolean cached) {
        TGLog.i(getTag(), uid + " Camera-log uuid:%s p2pId:%d connect  ppcsConnect bEnableLanSearch:%d  %s  sessionID = %d",
                uid, p2pid, bEnableLanSearch, Thread.currentThread().getName(), sessionID);
        setEnableLanSearch(bEnableLanSearch);
        TGLog.i(getTag(), uid + " Camera-log p2pPlatform = " + p2pPlatform);
        TGLog.i(getTag(), uid + " Camera-log p2p = " + p2pid);

        Map<String, String> eventData = new HashMap<>();
        eventData.put("uid", uid);
        eventData.put("bEnableLanSearch", String.valueOf(bEnableLanSearch));
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid,
                "connect-status-start", com.alibaba.fastjson.JSON.toJSONString(eventData));

        // Read before connecting; used only in LAN-search mode to bind the server connect to the
        // WiFi interface.
        String wifiLocalIP = NetworkUtil.getWifiNetworkInterface();
        TGLog.i(getTag(), "[ppcsConnect] WiFi Local IP:" + wifiLocalIP);

        final int sessionID;
        String connectPlatform = null;
        if (TextUtils.isEmpty(p2pPlatform)) {
            sessionID = PPCS_Connect(p2pid, bEnableLanSearch, 0);
            TGLog.i(getTag(), "PPCS_Connect bEnableLanSearch ", sessionID);
        } else {
            if (p2pPlatform.startsWith("ppcs:")) {
                String value = p2pPlatform.replace("ppcs:", "");
                connectPlatform = value;
                // Build server connection parameters with BindInterface if needed
                if (isEnableLanSearch()) {
                    if (!TextUtils.isEmpty(wifiLocalIP)) {
                        try {
                            org.json.JSONObject serverPara = new org.json.JSONObject();
                            serverPara.put("InitString", value);
                            serverPara.put("BindInterface", wifiLocalIP);
                            connectPlatform = serverPara.toString();
                            TGLog.i(getTag(), uid + " PPCS_ConnectByServer with BindInterface: ");
                        } catch (JSONException e) {
                            TGLog.e(getTag(), uid + " Failed to create server JSON: " + e.getMessage());
                        }
                    } else {
                        TGLog.w(getTag(), uid + " WiFi network interface not found, connecting without BindInterface");
                    }
                }

                sessionID = PPCS_ConnectByServer(p2pid, bEnableLanSearch, 0, connectPlatform);
            } else {
                sessionID = -1;
            }
        }
        TGLog.i(getTag(), uid + " Camera-log sessionID = %d", sessionID);

        // Final copies for the background lambda below.
        final int finalResult = sessionID;
        final String finalPlatform = connectPlatform;
        // Failures outside LAN-search mode are diagnosed off the calling thread. It runs a network
        // detect, and for -3 on a cached retry with a server string it makes one more
        // PPCS_ConnectByServer with mode 0x79 and uploads the result as checkRet. The report type
        // is p2p_error for retries and p2p_connect for first attempts.
        if (sessionID < 0) {
            if (isEnableLanSearch()) {
                TGLog.i(getTag(), "[ppcsConnect] " + PPCS_GetAPIInformation());
            } else {
                TGThreadPool.execute(() -> {
                    st_PPCS_NetInfo NetInfo = new st_PPCS_NetInfo();
                    PPCS_NetworkDetect(NetInfo, 0);
                    HashMap<String, String> params = new HashMap<>();
                    if (finalResult == -3) {
                        if (!TextUtils.isEmpty(finalPlatform) && cached) {
                            int checkRet = PPCS_ConnectByServer(p2pid, (byte) 0x79, 0, finalPlatform);
                            params.put("checkRet", String.valueOf(checkRet));
                        }
                    }
                    params.put("bEnableLanSearch", String.valueOf(bEnableLanSearch));
                    params.put("MyWanIP", NetInfo.getMyWanIP());
                    params.put("error", getP2pStatus(finalResult));
                    String type = cached ? "p2p_error" : "p2p_connect";
                    params.put("p2pType", "ppcs");
                    uploadP2pFailed(type, params);
                });
            }
        }
        return sessionID;
    }

    /**
     * Copies addresses and connection mode from a checked session into inherited fields. mode is
     * "P2P" when getMode() is 0 and "RLY" for any other value. It then uploads a connected event
     * tagged with the current mode byte.
     */
    private void uploadP2pConnectedInfo(st_PPCS_Session sppcsSessionStat) {
        myWanIP = sppcsSessionStat.getMyWanIP();
        remoteIp = sppcsSessionStat.getRemoteIP();
        remotePort = sppcsSessionStat.getRemotePort();
        mode = sppcsSessionStat.getMode() == 0 ? "P2P" : "RLY";
        HashMap<String, String> p2pInfo = new HashMap<>();
        p2pInfo.put("bEnableLanSearch", String.valueOf(getEnableLanSearch()));
        p2pInfo.put("p2pType", "ppcs");
        uploadP2pConnected(p2pInfo);
    }

    /**
     * Thread factory for the wake-up executor, so both of its workers carry this thread name.
     */
    public static Thread createLowPowerWakeUpThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("lowPowerDeviceWakeUp");
        return thread;
    }

    /**
     * Runs the TCP wake-up and a PPCS connect at the same time on a two-thread pool. It returns as
     * soon as either sets isServerWakeupOnline, or once both tasks are done. The flag is cleared
     * first so an earlier result cannot end the wait early. shutdownNow is called without waiting
     * for the tasks to finish.
     */
    private void lowPowerDeviceWakeUp(final boolean isEnableLAN) {
        isServerWakeupOnline = false;

        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "wake-by-server-start");
        Statistics.INSTANCE.create("client_device_connect", "发送唤醒请求")
                .deviceId(uid)
                .ext("服务器是 " + p2p_state_server)
                .enqueue();

        ExecutorService executorService = Executors.newFixedThreadPool(2, Cs2Camera::createLowPowerWakeUpThread);
        Future<?> futureWakeup = executorService.submit(() -> {
            TGLog.d(TAG, uid + " [lowPowerDeviceWakeUp]  futureWakeup");
            // A wake-up reply within 7000 ms also ends the wait, even if no session exists yet;
            // startConnect then connects again because sessionID is still negative.
            isServerWakeupOnline = listenOnLowPowerSimDeviceWakeUp(7000);
            TGLog.d(TAG, uid + " [lowPowerDeviceWakeUp] futureWakeup end");
        });

        Future<?> futuresp2p = executorService.submit(
                () -> {
                    int ret = multiConnect();
                    // A non-negative session id also counts as online, so a fast direct connect
                    // ends the wait without a wake-up reply.
                    isServerWakeupOnline = ret >= 0;

                    TGLog.d(getTag(), uid + " [lowPowerDeviceWakeUp] ppcs end ret:" + sessionID + " secondSID:" + secondSID);
                }
        );
        while (true) {
            if (isServerWakeupOnline) {
                break;
            }

            if (futureWakeup.isDone() && futuresp2p.isDone()) {
                break;
            }
        }

        executorService.shutdownNow();
    }

    /**
     * Connects with the stored mode byte and files the result. While no session is open it goes
     * into sessionID, negative codes included; otherwise it goes into secondSID, so a second
     * successful connect is kept. Returns the raw result.
     */
    private int multiConnect() {
        int ret = ppcsConnect(getEnableLanSearch(), false);

        if (sessionID < 0) {
            sessionID = ret;
        } else {
            secondSID = ret;
        }
        return ret;
    }

    /**
     * Connects without blocking to every state server at once and sends the first comma-separated
     * part of p2pid plus a newline to each server whose connect completes. Returns true on the
     * first non-empty reply from any server, or false after about time ms. Returns false at once
     * when no server containing ':' is configured or p2pid is empty.
     */
    public boolean listenOnLowPowerSimDeviceWakeUp(final int time) {
        final long tsStart = SystemClock.uptimeMillis();
        TGLog.i(getTag(), uid + " lowPowerDeviceWakeUp p2p_state_server: " + p2p_state_server);
        if (!TextUtils.isEmpty(p2p_state_server) && p2p_state_server.contains(":")) {
            if (TextUtils.isEmpty(p2pid)) return false;


            boolean success = false;
            // Each entry must be a URI that Uri.parse can split into host and port; every entry
            // gets its own channel.
            final String[] state_servers = p2p_state_server.split(",");
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "wake-by-server-and-listen", p2p_state_server);
            // Kept in an array so the finally block can close every channel, including those whose
            // connect failed.
            SocketChannel[] waitCloseChannel = null;
            Selector selector = null;

            String actualServer = "";
            try {
                selector = SelectorProvider.provider().openSelector();
                waitCloseChannel = new SocketChannel[state_servers.length];
                for (int i = 0; i < state_servers.length; i++) {
                    Uri uri = Uri.parse(state_servers[i]);
                    SocketChannel socketChannel = SocketChannel.open();
                    waitCloseChannel[i] = socketChannel;
                    socketChannel.configureBlocking(false);
                    socketChannel.connect(new InetSocketAddress(uri.getHost(), uri.getPort()));
                    socketChannel.register(selector, SelectionKey.OP_CONNECT);
                }

                // Defaults to the whole p2pid plus a newline. Since split always returns at least
                // one element, only the part before the first comma is sent: "A,B" sends "A\n".
                String cmdString = p2pid + '\n';
                final String[] cmd = p2pid.split(",");
                if (cmd != null && cmd.length > 0) {
                    cmdString = cmd[0] +'\n';
                }

                TGLog.i(getTag(), uid + " lowPowerDeviceWakeUp " + cmdString);
                // Remaining budget in milliseconds. Each pass subtracts the time spent in select:
                // 7000, then a 2500 ms select leaves 4500, and a 4500 ms select leaves 0, which
                // ends the loop. The <= 0 check matters because select(0) waits with no limit.
                int timeout = time;
                while (true) {
                    if (timeout <= 0) {
                        break;
                    }

                    long selectStart = System.currentTimeMillis();
                    int n = selector.select(timeout);

                    if (n > 0) {
                        Set<SelectionKey> selectedkeys = selector.selectedKeys();
                        for (Iterator<SelectionKey> iterator = selectedkeys.iterator(); iterator.hasNext(); ) {
                            SelectionKey selectionKey = iterator.next();
                            SocketChannel socketChannel = (SocketChannel) selectionKey.channel();

                            // Keys still registered for OP_CONNECT are finishing their TCP
                            // connect. On completion the command is written and interest switches
                            // to OP_READ. A connect error closes only that channel, and the other
                            // servers keep going.
                            if ((selectionKey.interestOps() & SelectionKey.OP_CONNECT) != 0) {
                                try {
                                    if (socketChannel.finishConnect()) {
                                        socketChannel.write(ByteBuffer.wrap(cmdString.getBytes()));
                                        socketChannel.register(selector, SelectionKey.OP_READ);
                                    }
                                } catch (IOException connectError) {
                                    TGLog.e(getTag(), uid + " lowPowerDeviceWakeUp connect " + connectError);
                                    socketChannel.close();
                                }
                                continue;
                            }

                            // Any other ready key is a read: the first reply with at least one
                            // byte from any server counts as success, whatever its content.
                            ByteBuffer receiveBuffer = ByteBuffer.allocate(1024);
                            int receiveLength = socketChannel.read(receiveBuffer);
                            if (receiveLength > 0) {
                                String deviceResponse = new String(receiveBuffer.array(), 0, receiveLength);

                                actualServer = socketChannel.getRemoteAddress().toString();
                                TGLog.i(getTag(), "[listenOnLowPowerSimDeviceWakeUp][Receive-Response]  " + actualServer);
                                TGLog.i(getTag(), "[listenOnLowPowerSimDeviceWakeUp][Receive-Response]     ｜______ "+ deviceResponse);

                                success = true;
                                break;
                            }
                        }
                    }

                    // The budget uses System.currentTimeMillis, while the reported duration uses
                    // SystemClock.uptimeMillis from tsStart.
                    long selectEnd = System.currentTimeMillis();
                    timeout -= (int) (selectEnd - selectStart);
                    if (success) {
                        break;
                    }
                }

            } catch (Exception e) {
                // On an exception its message takes the place of the server address in the reports
                // below.
                actualServer = e.getMessage();
                TGLog.e(getTag(), uid + " lowPowerDeviceWakeUp " + e);
                e.printStackTrace();
            } finally {
                // Channels and the selector are closed on every path, success, timeout or
                // exception.
                closeWakeUpChannels(selector, waitCloseChannel);
            }

            TGLog.i(getTag(), uid + " [listenOnLowPowerSimDeviceWakeUp][Result] success=" + success + " time=" + (SystemClock.uptimeMillis() - tsStart));
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, success ? "wake-by-server-command-success" : "wake-by-server-command-timeout", SystemClock.uptimeMillis() - tsStart + "毫秒 " + actualServer);
            String notify;
            if (success) {
                notify = "唤醒成功，服务器=" + actualServer + "，耗时 " + (SystemClock.uptimeMillis() - tsStart) + " 毫秒";
            } else {
                notify = "唤醒失败，等了 " + (SystemClock.uptimeMillis() - tsStart) + " 毫秒，未收到唤醒成功的响应";
            }

            // Camera.lastWakeUpDuration is static, so it holds the most recent wake-up duration
            // across all cameras.
            Camera.lastWakeUpDuration = SystemClock.uptimeMillis() - tsStart;

            Statistics.INSTANCE.create("client_device_connect", success ? "远程唤醒成功" : "远程唤醒超时")
                    .deviceId(uid)
                    .ext(notify)
                    .enqueue();
            return success;
        }

        return false;
    }

    /**
     * Closes each non-null channel and then the selector, ignoring close errors so one failure
     * does not leave the rest open. Null entries remain when opening a channel threw partway
     * through the loop.
     */
    private static void closeWakeUpChannels(Selector selector, SocketChannel[] channels) {
        if (channels != null) {
            for (SocketChannel socketChannel : channels) {
                if (socketChannel == null) continue;
                try {
                    socketChannel.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (selector != null) {
            try {
                selector.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Runs PPCS_NetworkDetect and prints internet reachability, server resolution, server hello,
     * NAT type, WAN IP and LAN IP to standard output; each flag prints YES only for the value 1.
     */
    public void networkDetect() {
        System.out.println("--------------------------NetInfo----------------------------------");
        st_PPCS_NetInfo NetInfo = new st_PPCS_NetInfo();
        PPCS_NetworkDetect(NetInfo, 0);

        String template;
        String line;
        template = "Internet Reachable      : %s\n";
        line = String.format(template, (NetInfo.getbFlagInternet() == 1) ? "YES" : "NO");
        System.out.println(line);
        template = "P2P Server IP resolved : %s\n";
        line = String.format(template, (NetInfo.getbFlagHostResolved() == 1) ? "YES" : "NO");
        System.out.println(line);

        template = "P2P Server Hello Ack    : %s\n";
        line = String.format(template, (NetInfo.getbFlagServerHello() == 1) ? "YES" : "NO");
        System.out.println(line);

        switch (NetInfo.getNAT_Type()) {
            case 0:
                line = ("Local NAT Type            : UnKnow");
                break;
            case 1:
                line = "Local NAT Type  : IP-Restricted Cone";
                break;
            case 2:
                line = "Local NAT Type  : Port-Restricted Cone";
                break;
            case 3:
                line = ("Local NAT Type            : Symmetric");
                break;
            default:
                break;
        }
        System.out.println(line);

        line = NetInfo.getMyWanIP();
        System.out.println(line);

        line = NetInfo.getMyLanIP();
        System.out.println(line);
        System.out.println("--------------------------------------------------------------");
    }


    /**
     * Reads a 256-byte block, finds the 00 00 00 01 start code and treats the 16 bytes before it
     * as the frame header. A non-video header, or one with a size outside 0..1 MiB, ends the call.
     * Bytes of the block past the payload go to processRemainingData as the start of the next
     * header; when the payload runs past the block, the missing byte count is read.
     */
    @Override
    public void findAVFrames(int channel) {
        TGLog.d(getTag(), getTag() + " Video 1 [findAVFrames]  ");
        byte[] recvBuffer = readPPCS((byte) channel, 256);
        if (recvBuffer == null) {
            TGLog.d(getTag(), getTag() + " Video 1 [findAVFrames] sessionID:%d  channel:%d ,recvBuffer is null %s", sessionID, channel, Thread.currentThread().getName());
            return;
        }


        int startCodePosition = findStartCode(recvBuffer);

        // The start code must be at least 16 bytes in so the header fits inside the block; with no
        // start code, or one inside the first 16 bytes, the block is skipped.
        if (startCodePosition != -1 && startCodePosition >= 16) {
            AVFrames avFrames;
            byte[] headFrame = new byte[16];
            System.arraycopy(recvBuffer, startCodePosition - 16, headFrame, 0, 16);
            int recvSize = parseRecvSize(headFrame);
            avFrames = parseAVFrames(headFrame);
            if (!isValidFrame(avFrames, recvSize)) {
                TGLog.d(getTag(), getTag() + " Video 1 [findAVFrames] sessionID:%d  channel:%d ,nCodecId:%x ,  recvSize :%d timestamp :%s  frameType：%d  %s",
                        sessionID, channel, avFrames.getMediaCodec(), recvSize, avFrames.getTimestamp(), avFrames.getFlags(), Thread.currentThread().getName());
                return;
            }

            TGLog.d(TAG, getTag() + " [received-video]2 sessionID:%d  channel:%d ,nCodecId:%x ,  recvSize :%d timestamp :%s  frameType：%d  start:%d %s",
                    sessionID, channel, avFrames.getMediaCodec(), recvSize, avFrames.getTimestamp(), avFrames.getFlags(), (startCodePosition - 16), Thread.currentThread().getName());

            // The payload is counted from the start code. Start 20 and size 100 give 256-100-20 =
            // 136 bytes left, copied from index 120. Size 300 gives -64, so 64 more bytes are
            // read.
            int remainingLength = recvBuffer.length - recvSize - startCodePosition;
            if (remainingLength <= 0) {
                recvBuffer = readPPCS((byte) channel, Math.abs(remainingLength));
                return;
            }
            TGLog.d(getTag(), getTag() + " [received-video]2 sessionID:%d  channel:%d ,recvBuffer:%d ,  startCodePosition :%d remainingLength :%s  %s",
                    sessionID, channel, recvBuffer.length, startCodePosition, remainingLength, Thread.currentThread().getName());

            byte[] remainingData = new byte[remainingLength];
            System.arraycopy(recvBuffer, startCodePosition + recvSize, remainingData, 0, remainingLength);
            processRemainingData(remainingData, (byte) channel);
        }


    }

    private int parseRecvSize(byte[] frameHead) {
        // Payload length: little-endian int at header bytes 8..11.
        return Packet.byteArrayToInt_Little(frameHead, 8);
    }

    /**
     * Header layout: byte 0 is the codec id, byte 1 goes to subType, byte 2 is the frame type,
     * bytes 5..7 are a 24-bit little-endian sequence number, and bytes 12..15 are a little-endian
     * timestamp. Bytes 01 02 03 at 5..7 give 0x030201 = 197121. The frame's data is left null
     * here.
     */
    private AVFrames parseAVFrames(byte[] frameHead) {
        int nCodecId = frameHead[0] & 0x00FF;
        int nFlags = frameHead[1] & 0x00FF;
        int frameType = frameHead[2] & 0x00FF;       //I P B
        int n0 = frameHead[5] & 0x00FF;
        int n1 = frameHead[6] & 0x00FF;
        n1 <<= 8;
        n1 |= n0;
        int n2 = frameHead[7] & 0x00FF;
        n2 <<= 16;
        n2 |= n1;
        int sec = byteArrayToInt_Little(frameHead, 12);

        AVFrames avFrames = new AVFrames(frameType, null, sec);

        avFrames.setMediaCodec(nCodecId);
        avFrames.setSortNo(n2);
        avFrames.setSubType(nFlags);
        return avFrames;
    }

    /**
     * Accepts only frames that isVideoMediaFormat reports as video, with a size from 0 to 1048576
     * inclusive; a negative size from a bad header is rejected before it is used as a length.
     */
    private boolean isValidFrame(AVFrames avFrames, int recvSize) {
        return avFrames.isVideoMediaFormat() && (recvSize >= 0 && recvSize <= 1024 * 1024);
    }

    /**
     * Returns the first index of 0,0,0,1, or -1; buffers shorter than 4 bytes never match.
     * {5,0,0,0,1} gives 1.
     */
    private int findStartCode(byte[] buffer) {
        for (int i = 0; i <= buffer.length - 4; i++) {
            if (buffer[i] == 0 && buffer[i + 1] == 0 && buffer[i + 2] == 0 && buffer[i + 3] == 1) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Walks back-to-back frames in the bytes left after findAVFrames' payload. It tops up to a
     * 16-byte header with more reads, validates it, then either slices off the payload and loops
     * on what follows, or, if the payload runs past the data, reads the shortfall and stops. An
     * invalid header or an empty top-up read ends the walk.
     */
    private void processRemainingData(byte[] remainingData, byte channel) {
        int remainingLength = remainingData != null ? remainingData.length : 0;
        while (remainingLength > 0) {
            // Each read asks only for the header bytes still missing, and repeats until 16 are
            // present.
            while (remainingData.length < 16) {
                TGLog.i(getTag(), getTag() + " Video 3 [processRemainingData] %s ", Thread.currentThread().getName());
                byte[] preBuffer = readPPCS(channel, 16 - remainingData.length);
                if (preBuffer != null && preBuffer.length > 0) {
                    byte[] newData = new byte[remainingData.length + preBuffer.length];
                    System.arraycopy(remainingData, 0, newData, 0, remainingData.length);
                    System.arraycopy(preBuffer, 0, newData, remainingData.length, preBuffer.length);
                    remainingData = newData;
                } else {
                    // no more data can be read, the header stays incomplete
                    return;
                }
            }

            if (remainingData.length >= 16) {
                byte[] headFrame = new byte[16];
                System.arraycopy(remainingData, 0, headFrame, 0, headFrame.length);
                int recvSize = parseRecvSize(headFrame);
                AVFrames avFrames = parseAVFrames(headFrame);
                if (!isValidFrame(avFrames, recvSize)) {
                    return;
                }
                TGLog.d(getTag(), getTag() + " Video 3 sessionID:%d  channel:%d ,nCodecId:%x ,  recvSize :%d timestamp :%s  frameType：%d  %s",
                        sessionID, channel, avFrames.getMediaCodec(), recvSize, avFrames.getTimestamp(), avFrames.getFlags(), Thread.currentThread().getName());


                // With 40 bytes and size 10, 14 bytes are left, copied from index 26. With size 30
                // the result is -6, so 6 more bytes are read and the walk stops; exactly 0 also
                // stops.
                remainingLength = remainingData.length - 16 - recvSize;
                if (remainingLength <= 0) {
                    TGLog.i(getTag(), getTag() + " Video 2 [processRemainingData] %s ", Thread.currentThread().getName());
                    remainingData = readPPCS(channel, Math.abs(remainingLength));
                    return;
                }

                byte[] leftover = new byte[remainingLength];
                System.arraycopy(remainingData, 16 + recvSize, leftover, 0, remainingLength);
                remainingData = leftover;
            }
        }
    }

    /**
     * Attaches the payload and dispatches by subType: 0 goes to receiveVideoData, 1 to
     * receiveSubVideoData, and other values are not forwarded. flags 1 sets iFrameFirst. Nothing
     * happens when avFrames is null or isReadChannelRuning(size) is false.
     */
    private void receiveData(AVFrames avFrames, byte[] data, int size) {
        if (avFrames != null && isReadChannelRuning(size)) {
            avFrames.setData(data);
            if (avFrames.getFlags() == 1) {
                iFrameFirst = true;
            }
            if (cameraAVListener != null) {
                if (avFrames.getSubType() == 0) {
                    cameraAVListener.receiveVideoData(avFrames);
                } else if (avFrames.getSubType() == 1) {
                    cameraAVListener.receiveSubVideoData(avFrames);
                }
            }
        }
    }

    /**
     * Reads one control message from channel 0. An 8-byte header holds the little-endian type at 0
     * and the body length at 4; that many body bytes follow and go to
     * recvIOCtrlFromDeviceContentHandle. Returns -1 once the reader flag is cleared, otherwise 0,
     * including for an empty body or a failed header read.
     */
    @Override
    public int recvIOCtrlFromDeviceHandle() {
        final int avChannel = 0x00;

        byte[] recvControl = readPPCS((byte) avChannel, 8);

        // Checked after the blocking read, so data read while the reader was being stopped is not
        // handled.
        if (!isRunningRecvIOCtrlThread) return -1;

        if (recvControl != null) {
            int ioctrlType = byteArrayToInt_Little(recvControl, 0);
            int size = byteArrayToInt_Little(recvControl, 4);
            TGLog.d(getTag(), uid + " recvIOCtrlFromDeviceThread ioctrlType: %s [%x] size:%d ", getCmdInfo(ioctrlType), ioctrlType, size);
            if (size <= 0) return 0;
            byte[] jsonBytes = readPPCS((byte) avChannel, size);
            recvIOCtrlFromDeviceContentHandle(ioctrlType, jsonBytes);
        }
        return 0;
    }

    /**
     * Control messages go out on channel 0. A negative PPCS_Check_Buffer result is returned
     * without writing; otherwise PPCS_Write's result is returned unchanged.
     */
    @Override
    public int sendIOCtrl(IOCtrlMsg ioCtrlMsg) {
        int[] writeSize = new int[1];
        int checkRet = PPCS_Check_Buffer(sessionID, (byte) 0x00, writeSize, null);
        if (checkRet < 0) {
            return checkRet;
        }

        byte[] msg = sendIOCtrlPaket(ioCtrlMsg);
        return PPCS_Write(sessionID, (byte) 0x00, msg, msg.length);
    }

    /**
     * Limits read-error statistics to at most one event per second for this camera.
     */
    private long lastNotifyReadErrorTime = 0;

    /**
     * Last PPCS_Read return code that readPPCS did not treat as a failure, -3 included.
     */
    private int lastState = 1;

    /**
     * Blocks until exactly size bytes arrive, reading chunks of at most recvBaseSize with
     * timeout_ms per call. Returns null on a failing read code or OutOfMemoryError. If
     * isReadChannelRuning(channel) turns false first, it returns an array of length size,
     * zero-padded after the bytes received. A size of 0 returns an empty array.
     */
    public byte[] readPPCS(byte channel, int size) {
        try {
            int ret;
            byte[] data;
            int[] recvLen;
            final int total = size;
            // Initial capacity is clamped to 0..recvBaseSize so a large request does not allocate
            // its full size up front.
            ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(Math.max(size, 0), recvBaseSize));
            long tStart = System.currentTimeMillis();

            while (size > 0) {
                if (!isReadChannelRuning(channel)) break;

                data = new byte[Math.min(size, recvBaseSize)];
                recvLen = new int[1];
                recvLen[0] = data.length;
                ret = PPCS_Read(sessionID, channel, data, recvLen, timeout_ms);

                long tEnd = System.currentTimeMillis();

                int len = recvLen[0];
                // Negative codes other than -3 end the read with null. Codes -14..-11 set
                // SESSION_CLOSED_TIMEOUT after a CLOSED_REMOTE notice for -12, stop the threads,
                // and close the session when there is no outside listener. Any other code sets
                // DISCONNECTED.
                if (ret < 0 && ret != -3) {
                    if (System.currentTimeMillis() - lastNotifyReadErrorTime > 1000) {
                        Statistics.INSTANCE.create("client_device_connect", "设备连接细节")
                                .deviceId(uid)
                                .ext("P2P 读取数据失败，" + PpcsStatusMappingCN.readable(ret) + ", 通道：" + channel)
                                .enqueue();

                        lastNotifyReadErrorTime = System.currentTimeMillis();
                    }

                    if (PPCS_SessionClosed(ret)) {
                        if (ret == -12) {
                            receiveUpdateConnectStates(CONNECTION_STATE_SESSION_CLOSED_REMOTE);
                        }

                        // A close while still connecting sets isServiceRelay, so the next
                        // startConnect starts on CH_CMD_SERVER_RELAY.
                        if (connectionState == CONNECTION_STATE_CONNECTING) {
                            isServiceRelay = true;
                            BizLogWrapper.uploadLogN("p2p_transport", String.format("PPCS_SESSION_CLOSED_TIMEOUT：SID[%d] p2p:%s uuid:%s",
                                    sessionID, p2pid, uid, mode));
                        }

                        connectionState = CONNECTION_STATE_SESSION_CLOSED_TIMEOUT;
                        receiveUpdateConnectStates(connectionState);

                        // super is called directly so this class's quitThread does not replace
                        // SESSION_CLOSED_TIMEOUT with DISCONNECTED.
                        super.quitThread(false);
                        if (!hasOutSideListener()) {
                            sessionClose();
                        }
                    } else if (ret != -14) {
                        TGLog.i(getTag(), uid + " sessionID ：%d readPPCS channel:%d  ret = %d  %s",
                                sessionID, channel, ret, Thread.currentThread().getName());
                        connectionState = CONNECTION_STATE_DISCONNECTED;
                        receiveUpdateConnectStates(connectionState);
                    }
                    return null;
                }
                // -3 is not treated as a failure: the session and video timeout checks run, and
                // the loop reads again.
                if (ret == -3) {
                    checkP2pSessionTimeOut();
                    checkP2pVideoTimeOut(channel);
                }
                lastState = ret;
                // Every other non-failing code resets the timeout tracking through
                // sessionTimeOutFixed.
                if (ret != -3) {
                    sessionTimeOutFixed();
                }
                // A call that delivered no bytes leaves size unchanged, so the loop keeps reading
                // until data arrives, the channel stops or a failure code returns.
                if (len == 0 || len <= 0) {
                    continue;
                }
                received.write(data, 0, len);
                size -= len;
            }
            byte[] receivedBytes = received.toByteArray();
            // The result is shorter than total only when the channel stopped early; copyOf pads it
            // with zeros to the requested length.
            return receivedBytes.length == total ? receivedBytes : Arrays.copyOf(receivedBytes, total);
        } catch (OutOfMemoryError outOfMemoryError) {
            TGLog.i(getTag(), "readPPCS: outOfMemoryError = " + outOfMemoryError);
            return null;
        }
    }

    @Override
    public byte[] readP2PData(byte channel, int size) {
        return readPPCS(channel, size);
    }

    /**
     * Builds the frame with audioPacketG711aFrame and writes it on the send channel only while
     * fewer than 256 KiB are queued; otherwise the frame is dropped with a log. Only the queued
     * size from PPCS_Check_Buffer is used, not its return code.
     */
    @Override
    public void sendAudioData(byte[] data, int size, int pFrame) {
        int[] writeSize = new int[1];
        PPCS_Check_Buffer(sessionID, (byte) chIndexForSendAudio, writeSize, null);
        if (writeSize[0] < 256 * 1024) {
            byte[] audioFrame = audioPacketG711aFrame(data, size, pFrame);

            PPCS_Write(sessionID, (byte) chIndexForSendAudio, audioFrame, audioFrame.length);
        } else {
            TGLog.i(getTag(), uid + " [sendAudioData] throw speak audio size:" + size);
        }
    }

    /**
     * Shares the audio send channel but uses a 300 KiB threshold. Returns false and drops the
     * frame when the channel is busy; otherwise it writes and returns true without checking the
     * write result.
     */
    @Override
    public boolean sendVideoFrame(byte[] vidoeFame) {
        boolean isBusy = channelBusy(chIndexForSendAudio, 300 * 1024);
        if (isBusy) {
            TGLog.i(getTag(), uid + " [sendVideoFrame] CHANNEL BUSY， drop package: " + vidoeFame.length);
            return false;
        } else {
            PPCS_Write(sessionID, (byte) chIndexForSendAudio, vidoeFame, vidoeFame.length);
            return true;
        }

    }

    /**
     * True only when the queued size strictly exceeds the threshold: with 300*1024 = 307200, a
     * queue of 307200 is not busy and 307201 is.
     */
    private boolean channelBusy(int channel, int channelBusy) {

        int[] writeSize = new int[1];
        PPCS_Check_Buffer(sessionID, (byte) channel, writeSize, null);
        if (writeSize[0] > channelBusy) {
            return true;
        }

        return false;
    }

    /**
     * Stops threads through the superclass and clears isLPReconnect, so a later -6 can take the
     * reconnect route again. It then forces DISCONNECTED, notifying listeners only when the state
     * actually changes. synchronized, so concurrent quits on one camera run one at a time.
     */
    @Override
    public synchronized void quitThread(boolean flag) {
        super.quitThread(flag);
        TGLog.trace(TAG);
        isLPReconnect = false;
        TGLog.i(getTag(), "quitThread " + sessionID);
        if (connectionState != CONNECTION_STATE_DISCONNECTED) {
            connectionState = CONNECTION_STATE_DISCONNECTED;
            receiveUpdateConnectStates(connectionState);
        }
    }

    /**
     * Returns true only for devices classified as low-power.
     */
    @Override
    public boolean sendPasswordWithLiveStreamingEnabled() {
        return lowPowerDevice;
    }

    /**
     * Closes on the calling thread and falls back to PPCS_ForceClose when PPCS_Close returns
     * non-zero; sessionID becomes -1 in every case.
     */
    @Override
    public void sessionForceClose() {
        if (sessionID >= 0) {
            TGLog.i(getTag(), String.format("uuid:%s CS2 Connect P2p: %s  disconnect sessionID:%d %s connect ppcsConnect bEnableLanSearch", uid, p2pid, sessionID, Thread.currentThread().getName()));
            int result = PPCS_Close(sessionID);
            if (result != 0) {
                PPCS_ForceClose(sessionID);
            }
        }

        TGLog.i(getTag(), uid + " [sessionForceClose]");
        sessionID = -1;
    }


    /**
     * Clears sessionID at once and runs PPCS_Close for the captured id on a new thread, so the
     * caller does not wait for the close. The local copy is needed because the field is reset
     * before that thread runs.
     */
    @Override
    public synchronized void sessionClose() {
        TGLog.d(getTag(), uid + " sessionClose sessionID = " + sessionID);
        if (sessionID >= 0) {
            final int sessionID = this.sessionID;
            new Thread(() -> {
                TGLog.d(getTag(), uid + " sessionClose sessionID = " + sessionID);
                PPCS_Close(sessionID);
            }).start();
        }
        sessionID = -1;
        TGLog.i(getTag(), uid + " [sessionClose] sessionID end = " + sessionID);
    }

    /**
     * Drains pending data from the channel with 50 KiB reads and a 200 ms timeout. It stops on any
     * negative code or when a read returns less than a full buffer, so reads of 51200 and then
     * 1000 bytes stop after the second. It is skipped without an open session, for low-power
     * devices and in LAN-search mode.
     */
    @Override
    public void clearBuffer(int channel) {
        if (sessionID >= 0 && !lowPowerDevice && !isEnableLanSearch()) {

            int[] size;
            while (true) {
                int bufferSize = 1024 * 50;
                byte[] data = new byte[bufferSize];
                size = new int[1];
                size[0] = data.length;
                int ret = PPCS_Read(sessionID, (byte) channel, data, size, 200);

                TGLog.d(getTag(), uid + " ThreadCS2Video channel:%d clearBuffer  ret :%d %d", channel, ret, size[0]);
                if (ret < 0) {
                    return;
                }

                TGLog.d(getTag(), uid + " ThreadCS2Video channel:%d clearBuffer :%d", channel, size[0]);
                if (size[0] < bufferSize) {
                    break;
                }
            }
        }
    }

    /**
     * Read by the next startConnect and wake-up; it does not affect a running PeerServerLogging.
     */
    public void setP2pStateServer(String p2pStateServer) {
        this.p2p_state_server = p2pStateServer;
    }
}
