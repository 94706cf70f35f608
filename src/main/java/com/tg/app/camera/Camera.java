/*
 * Base class for a networked camera connection. It tracks a connection state, queues outgoing
 * control commands, and runs threads that receive device commands and media. connect() clears the
 * queue and calls doStartThread, which hands startConnectTask to a single-thread executor; that
 * task marks CONNECTING and calls the subclass's startConnect. The subclass then sends the
 * password, and the device's reply, handled in recvIOCtrlFromDeviceContentHandle, moves the state
 * to CONNECTED or WRONG_PASSWORD. Every state change passes through receiveUpdateConnectStates to
 * the internal listener relay. Live view, multi-channel view, playback and talk methods queue
 * numbered commands through sendIOCtrl and manage the running flags and handler threads that media
 * handling shares.
 */
package com.tg.app.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Consumer;

import com.alibaba.fastjson.JSON;
import com.brirolin.base.toolkit.DateUtil;
import com.brirolin.base.toolkit.MACCrypto;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.base.toolkit.functions.Observer;
import com.brirolin.core.camera.base.tookit.AudioSendMonitor;
import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.brirolin.core.camera.base.tookit.InstructionsStatistic;
import com.brirolin.core.camera.base.tookit.MediaCaptureAssistant;
import com.brirolin.iot.core.data.statistics.MessageCode;
import com.brirolin.iot.core.data.statistics.RenderLatencyMonitorManager;
import com.brirolin.iot.core.data.statistics.Statistics;
import com.tg.app.util.BizLogWrapper;
import com.tg.appcommon.android.Packet;
import com.tg.appcommon.android.TGLog;
import com.tg.data.media.G711A;
import com.tg.data.media.OnICameraAVListener;
import com.tg.data.media.OnICameraListener;
import com.tg.data.media.OnICameraPlaybackListener;
import com.tg.data.media.OnICameraRecordListener;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Abstract and Serializable. The listeners, listener maps and per-channel thread maps are
 * transient, so they are not part of the serialized form. State is touched from the connect
 * executor thread, the control threads and the main handler, which is why sessionID,
 * connectionState and the running flags are volatile.
 */
@Deprecated
public abstract class Camera implements Serializable {

    @Deprecated
    public String desKey;

    @Deprecated
    public long deviceId;

    @Deprecated
    public int is_online;
    /**
     * Values stored in connectionState and passed to receiveUpdateConnectStates. The numbering has
     * gaps: 11, 12 and 16 to 19 are not defined.
     */
    public static final int CONNECTION_STATE_NONE = 0;
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 3;
    public static final int CONNECTION_STATE_UNKNOWN_DEVICE = 4;
    public static final int CONNECTION_STATE_WRONG_PASSWORD = 5;
    public static final int CONNECTION_STATE_TIMEOUT = 6;
    public static final int CONNECTION_STATE_UNSUPPORTED = 7;
    public static final int CONNECTION_STATE_CONNECT_FAILED = 8;
    public static final int CONNECTION_STATE_SESSION_TIMEOUT = 9;
    public static final int CONNECTION_STATE_SESSION_CONNECTED = 10;
    public static final int CONNECTION_STATE_SESSION_CLOSED_TIMEOUT = 13;
    public static final int CONNECTION_STATE_REACH_MAX_CONNECTIONS = 14;
    public static final int CONNECTION_STATE_SESSION_CLOSED_REMOTE = 15;
    public static final int CONNECTION_STATE_DEVICE_REQUEST_DISCONNECT = 20;

    /**
     * The only negative state. receiveUpdateConnectStates records no "other state" statistic for
     * it.
     */
    public static final int CONNECTION_STATE_REQUIRE_DOWNGRADE = -100;

    // CS2 device
    public static final String CS2_P2pID = "P2P-ID-PLACEHOLDER";


    public static final String CS2_P2pID_LSP = "P2P-ID-LSP-PLACEHOLDER";

    /**
     * Used as connection states next to the CONNECTION_STATE_* values. isConnected counts both as
     * connected, and receiveUpdateConnectStates records no statistic for either.
     */
    public static final int SESSION_TIME_OUT = 1025;
    public static final int SESSION_TIME_OUT_FIXED = 1030;

    /**
     * P2p_PWD becomes checkPwd when the no-argument enableLanSearch is called.
     */
    public static final String P2p_Name = "examplecam";
    public static final String P2p_PWD = "12345";

    protected static final String TAG = "CameraLog";
    /**
     * startConnectTask opens a business event under this name; uploadP2pConnected closes it with
     * the same literal name.
     */
    protected static final String EVENT_P2P_CONNECT = "p2p_connect";
    public static final String EXT_UUID = "camera_ext_uuid";

    /**
     * createConnectThread gives the connect executor's worker thread this name, so connect
     * attempts can be told apart in thread dumps and logs.
     */
    protected static final String THREAD_P2P_CONN = "thread_p2p_connect";

    /**
     * Channel numbers put into stream commands. ChannelModeCMD is the channel of the
     * stream-control request bundled in sendPwd. ChannelModeVideoMini is compared with
     * specifyVideoChannel in startShow and stopShow, and is passed as the channel of each extra
     * stream in the multi-channel merge.
     */
    public static final byte ChannelModeCMD = 0;
    public static final int ChannelModeAudio = 1;
    public static final int ChannelModeVideo = 2;
    public static final int ChannelModePlayBackVideo = 3;
    public static final int ChannelModePlayBackAudio = 4;
    public static final int ChannelModeSpeak = 5;
    public static final int ChannelModeVideoMini = 6;

    public static final int FRAME_TYPE_DEVICE_UPDATE_CALL_STATE = 5;
    public static final int FRAME_TYPE_DEVICE_REQUEST_DISCONNECT = 6;
    public static final int FRAME_TYPE_END_OF_EVENT_VIDEO_PLAY = 7;

    /**
     * Set false by sendPwd and true when the password reply (type 32771) arrives, whatever its
     * result. doStartThread re-reports CONNECTED only while this is true.
     */
    protected boolean isRecvPwd;

    /**
     * Only the value 1 counts as pre-connect. Together with lowPowerDevice it drives the setup
     * enter and leave commands.
     */
    public int preConnect = 0;
    /**
     * Starts at -1. The merged password path in sendPwd sets it to 2, and startShow and stopShow
     * overwrite it with specifyVideoChannel when that is not -1.
     */
    public int avChannel = -1;
    public int avChannelMini = -1;

    /**
     * The receive-audio index goes into the audio start and stop payloads, and the merged sendPwd
     * path sets it to 1. The send-audio index goes into the talk start commands; sendAudioData
     * only logs it when it is negative.
     */
    public int chIndexForRecvAudio = -1;
    public int chIndexForSendAudio = -1;
    /**
     * A negative value means no usable session. The receive loop sleeps while it is negative, and
     * doStartThread closes a session when it is 0 or more. receiveUpdateConnectStates also reads
     * the negative values -3, -24 and -6 as failure causes.
     */
    public volatile int sessionID = -1;
    public String myWanIP;
    public String remoteIp;
    public int remotePort = 0;
    /**
     * Sent as the first field of every playback control command (type 794).
     */
    public int avIndex_P = -1;

    protected Lock lock = new ReentrantLock();

    /**
     * Running flags are volatile so a change made on one thread is seen by loops on another.
     * quitThread clears all of them except isRunningSendAudioThread, which only the speaking
     * methods change.
     */
    protected volatile boolean isRunningSendIOCtrlThread = false;

    protected volatile boolean isRunningRecvIOCtrlThread = false;

    protected volatile boolean isRunningRecvVideoThread = false;

    protected volatile boolean isRunningRecvAudioThread = false;

    protected volatile boolean isRunningSendAudioThread = false;

    protected volatile boolean isRunningRecvAudioThread_P = false;

    protected volatile boolean isRunningRecvVideoThread_P = false;

    /**
     * Set by startShow or startShowMini when the mini channel is chosen, and cleared by stopShow,
     * stopShowMini and quitThread.
     */
    protected volatile boolean isRunningRecvVideoMiniThread = false;
    public int avIndex;
    /**
     * Changed only by startAudio and stopAudio here; no command is sent.
     */
    public boolean isPlayAudio = false;

    /**
     * Unbounded queue of outgoing commands. sendIOCtrl offers under the instance monitor, and
     * cleanIOCtrl and quitThread empty it, so commands queued before a reconnect or shutdown are
     * dropped.
     */
    protected LinkedBlockingQueue<IOCtrlMsg> ioCtrlQueue = new LinkedBlockingQueue<>();
    /**
     * Outside listeners, which act as a reference count for disconnect. The copy-on-write list
     * lets disconnect and unregister iterate while other threads register.
     */
    protected final transient CopyOnWriteArrayList<OnICameraListener> onICameraListenerList = new CopyOnWriteArrayList<>();
    public Consumer<Integer> onLiveUtcTimeReceived = null;
    public Consumer<Integer> onDeviceUpdateCallState = null;
    /**
     * The second field of the start and stop video payloads built by getStartShowContent and
     * stopShow. Defaults to 0.
     */
    private int cameraIndex = 0;
    protected boolean stopVideoOnDeviceRequestDisconnect = true;
    /**
     * Set in startConnectTask just before startConnect. On CONNECTED, receiveUpdateConnectStates
     * subtracts it from the current time. For example, a start at 1000 and a report at 3500 log
     * 2500 ms.
     */
    protected long connectStartTime = 0L;
    /**
     * Set after the password is queued. The password reply handler subtracts it to log how long
     * the check took.
     */
    protected long passwordSendTime = 0L;
    protected long startLiveShowTime = 0L;

    public final transient Map<Integer, OnICameraAVListener> onICameraAVListenerMap = new ConcurrentHashMap<>();

    /**
     * Keyed by AV channel. startLiveShow adds one thread and handler per channel, stopLiveShow
     * removes and quits them, and clearListener quits and drops all of them.
     */
    protected final transient Map<Integer, CameraHandlerThread> videoThreadMap = new ConcurrentHashMap<>();

    protected final transient Map<Integer, CameraHandler> videoHandlerMap = new ConcurrentHashMap<>();

    /**
     * Maps a channel to true or false. isChannelShowing treats a missing key as false.
     */
    protected final transient Map<Integer, Boolean> channelShowing = new ConcurrentHashMap<>();

    /**
     * Filled by startLiveShow so stopLiveShow can build its stop payload. A channel never started
     * falls back to camera index 0.
     */
    protected final transient Map<Integer, Integer> channelToCameraIndexMap = new ConcurrentHashMap<>();

    protected final transient Map<Long, Boolean> threadId2ForceCloseMap = new ConcurrentHashMap<>();

    /**
     * One-shot markers for commands already bundled by the merged sendPwd. startLiveShow and
     * sendStreamCtrlReq find a marker, remove it and skip sending once. For example, after a
     * "-2ch" merge the channel map holds keys 0 and 6; the first startLiveShow with camera index 6
     * sends nothing, and the next one sends 511.
     */
    protected final transient Map<Integer, Boolean> channelMergeCameraIndexMap = new ConcurrentHashMap<>();
    protected final transient Map<Integer, Boolean> streamMergeCameraIndexMap = new ConcurrentHashMap<>();

    protected int timeout_ms = 1000;
    public int onAvgFpsReceived;
    public int onAvgBitrateReceived;
    public boolean iFrameFirst = false;
    protected boolean reConnected = false;
    public String deviceAttrs = "";
    /**
     * Read only by the merged sendPwd path. A value containing "-2ch" adds the mini stream;
     * otherwise the text left after removing "-composed" is parsed as a channel count, so
     * "3-composed" gives 3.
     */
    public String multiChannels = "";

    /**
     * -1 means "use avChannel as it is". Any other value is copied into avChannel at the next
     * startShow or stopShow.
     */
    public int specifyVideoChannel = -1;
    /**
     * Makes sendPwd build a time-based password and lets the setup enter and leave commands run
     * during pre-connect.
     */
    protected boolean lowPowerDevice;//低功耗
    /**
     * While true and the device is not bound, sendPwd sets the LAN pass flag in the password
     * request to 1.
     */
    protected boolean enableLanSearch = false;
    /**
     * Allows one password resend. reSendPwd sets it, a second reSendPwd disconnects, and
     * doStartThread clears it.
     */
    private boolean reSendPwd = false;
    public String device_type;
    protected float maxAmplitude = 0.0F;
    /**
     * A single worker thread, so connect tasks run one at a time in order. doStartThread reports
     * DISCONNECTED instead of connecting when it is null or shut down.
     */
    protected ExecutorService executorService = null;
    /**
     * True from a merged sendPwd until startShow, stopShow or startLiveShow clears it. While true,
     * startShow does not send its own start commands, because they already went out with the
     * password.
     */
    protected boolean isSendPwdWithLiveShow = false;
    /**
     * Makes startLiveShow send the audio start once across channels; stopLiveShow resets it so the
     * next start sends it again.
     */
    private boolean hasSendAudioCommand = false;
    public String deviceName = "";
    /**
     * Time of the first start-video command (type 511 or 0) since the last stop (type 767). The
     * latency flag is reset alongside it.
     */
    protected volatile long firstStartCmdSendMs = 0L;
    protected volatile boolean firstFrameLatencyLogged = false;
    public Consumer<MessageCode> onMessageCodeCallback = null;
    private boolean deviceBind = false;
    private long mClickTime = 0L;
    public Observer onEventVideoPlaybackFinished;

    /**
     * A byte kept apart from the boolean enableLanSearch; only its own getter and setter read or
     * write it.
     */
    private byte mEnableLanSearch;

    /**
     * Defaults to 8000 ms, the same as TIME_OUT_WHEN_NOT_RECEIVE_DATA; setDataReceiveTimeOut
     * replaces it.
     */
    protected long dataReceiveTimeOut = 8000L;
    public boolean isPlaybackPause = false;
    /**
     * Guards playback_Stop so the stop command is sent once; playback_PlayRecord clears it for the
     * next session.
     */
    protected boolean isPlaybackStop = false;

    /**
     * Started by both talk start methods, stopped by stopSpeaking, and fed by sendAudioData for
     * each packet while speaking.
     */
    private final AudioSendMonitor audioSendMonitor;

    public static final int VIDEO_BUF_SIZE = 1_000_000;
    public static final int BUF_MSG_MAX_SIZE = 1024;
    public static final int FRAME_INFO_SIZE = 16;

    public long getClickTime() {
        return mClickTime;
    }

    public void setClickTime(long mClickTime) {
        this.mClickTime = mClickTime;
    }

    public boolean isEnableLanSearch() {
        return enableLanSearch;
    }

    /**
     * Returns the byte field, not the boolean that isEnableLanSearch reports; the two are set
     * independently.
     */
    public byte getEnableLanSearch() {
        return mEnableLanSearch;
    }

    public void setEnableLanSearch(byte mEnableLanSearch) {
        this.mEnableLanSearch = mEnableLanSearch;
    }

    public interface OnFrameType3ArriveCallback {
        void onArrive(int programType);
    }

    public static final HashMap<String, Long> connectStartTimeMap = new HashMap<>();

    public static long lastWakeUpDuration = 0L;
    // 是否开启PPCS日志
    public static boolean PPCSLogEnable = false;
    /**
     * One instance is kept so removeCallbacks can cancel exactly the leave-setup timer posted by
     * setLowPowDevicePreconnect.
     */
    private Runnable lowPowDeviceLeavfEnterRunnable = () -> {
        onLowPowerPreconnectTimeout();
    };

    /**
     * Sends the leave-setup command, which also cancels this same timer.
     */
    private void onLowPowerPreconnectTimeout() {
        setLeaveSetupCMD();
    }

    /**
     * Runs 2 s after a merged password send. It stops the show only if startShow has not cleared
     * the merge flag by then and merging is still enabled.
     */
    private void onSendPwdWithLiveShowTimeout() {
        if (isSendPwdWithLiveShow && sendPasswordWithLiveStreamingEnabled()) {
            stopShow();
        }
    }

    /**
     * Body of recvTOCtrlThread. It loops while its flag is set, waiting 1 s at a time while there
     * is no session, and otherwise lets the subclass read one device command. Any negative result
     * ends the thread; clearing the flag ends it after the current call returns.
     */
    private void recvIOCtrlFromDeviceLoop() {
        TGLog.i(getTag(), uid + " recvIOCtrlFromDeviceThread start ......" + "%s(%s)", deviceName, uid);

        Statistics.INSTANCE.create("client_device_connect", "数据线程状态").deviceId(uid).ext("接收指令的线程启动了, 线程：" + Thread.currentThread().getId()).enqueue();

        getTag();
        while (isRunningRecvIOCtrlThread) {
            // SystemClock.sleep does not throw on interrupt, so an interrupt from quitThread still
            // waits out the second and exits on the next flag check.
            if (sessionID < 0) {
                TGLog.i(getTag(), uid + " recvIOCtrlFromDeviceThread sleep ......" + "%s(%s)", deviceName, uid);
                SystemClock.sleep(1000);
                continue;
            }

            int ret = recvIOCtrlFromDeviceHandle();
            TGLog.i(getTag(), uid + " recvIOCtrlFromDeviceThread recvIOCtrlFromDeviceHandle ret = " + ret);
            // A negative result ends the loop for good; createIOCtrlThread or
            // startRecvIOCtrlThread must be called again to restart receiving.
            if (ret < 0) {
                break;
            }
        }

        TGLog.i(getTag(), uid + " recvIOCtrlFromDeviceThread exit ......" + "%s(%s)", deviceName, uid);
        Statistics.INSTANCE.create("client_device_connect", "数据线程状态").deviceId(uid).ext("接收指令的线程启动了, 线程：" + Thread.currentThread().getId()).enqueue();

    }

    /**
     * The CameraListenerRelay built in the constructor. State updates and most device commands are
     * forwarded to it before any other handling.
     */
    protected final transient OnICameraListener internalCameraListener;

    /**
     * Created by createIOCtrlThread; quitThread interrupts them and drops the references.
     */
    protected CameraThread recvTOCtrlThread;
    protected CameraThread sendTOCtrlThread;
    /**
     * Created on first use by startShow, and the audio thread also by startLiveShow, each with a
     * handler bound to its looper. quitThread quits and nulls the thread fields only.
     */
    protected CameraHandlerThread recvVideoThread;
    protected CameraHandlerThread recvVideoMiniThread;
    protected CameraHandlerThread recvAudioThread;

    protected CameraHandler recvVideoHandler;
    protected CameraHandler recvVideoMiniHandler;
    protected CameraHandler recvAudioHandler;

    protected transient OnICameraPlaybackListener playbackListener;
    protected transient OnICameraRecordListener recordListener;
    public transient OnICameraAVListener cameraAVListener;
    /**
     * Handler fields that playback_stopShow purges when they are set; this class does not create
     * them.
     */
    protected CameraHandlerThread playbackVideoThread;
    protected CameraHandler playbackVideoHandler;
    protected CameraHandlerThread playbackAudioThread;
    protected CameraHandler playbackAudioHandler;
    protected OnFrameType3ArriveCallback onFrameType3ArriveCallback;
    protected OnCustomExtendedDataCallback onCustomExtendedDataCallback;
    private OnSpeakCommandCallback onSpeakCommandCallback;
    /**
     * Device id used in every log and statistic, and the key for the low-power password digest in
     * sendPwd.
     */
    public String uid;
    public String p2pid;
    /**
     * For a low-power device, sendPwd replaces it with "<unix seconds> <digest>" each time the
     * password is sent.
     */
    public String checkPwd;
    public String mode;
    public String p2pPlatform;
    public boolean isShared;
    public String viewAccount = "admin";
    public String viewPwd = "admin888888";

    /**
     * Written by the connect executor thread and by the command receive thread, and read from the
     * UI side.
     */
    public volatile int connectionState;

    /**
     * 8 s, equal to the default of dataReceiveTimeOut.
     */
    public static final long TIME_OUT_WHEN_NOT_RECEIVE_DATA = 8 * 1000;

    /**
     * getTag is called from this constructor, so a subclass override runs before the subclass's
     * own field initializers and sees their default values.
     */
    public Camera(String uid, String p2pid, String deviceName, String checkPwd) {

        this.uid = uid;
        this.p2pid = p2pid;
        this.deviceName = deviceName;
        this.checkPwd = checkPwd;

        // Created before any thread exists, since the talk and audio methods call it without a
        // null check.
        audioSendMonitor = new AudioSendMonitor(uid, getTag());

        isRunningRecvAudioThread = false;
        isRunningRecvVideoThread = false;
        isRunningRecvIOCtrlThread = false;
        isRunningSendIOCtrlThread = false;
        isRunningSendAudioThread = false;
        isRunningRecvAudioThread_P = false;
        isRunningRecvVideoThread_P = false;
        connectionState = CONNECTION_STATE_NONE;
        isPlayAudio = false;

        TGLog.i(getTag(), "[init] uid = " + uid);
        TGLog.i(getTag(), "[init] p2pid = " + p2pid);
        TGLog.i(getTag(), "[init] deviceName = " + deviceName);
        TGLog.i(getTag(), "[init] checkPwd = " + "******");

        // The executor must exist before connect is called, or doStartThread reports DISCONNECTED.
        initExecutorService();

        // Created last, so the relay sees a fully set base object.
        internalCameraListener = new CameraListenerRelay(this, uid);
    }

    /**
     * Used as the log tag everywhere, including from the constructor.
     */
    public abstract String getTag();

    /**
     * Called by playback_startShow after both playback running flags are set, so the loops it
     * starts see them as true.
     */
    public abstract void playBackRecvThread();

    /**
     * Sends one queued message over the session; sendIOCtrl(int, byte[]) only queues.
     */
    public abstract int sendIOCtrl(IOCtrlMsg msg);

    public abstract boolean sendVideoFrame(byte[] container);

    /**
     * Receives G.711 A-law bytes from the two-argument overload, with the sample count taken from
     * the PCM input.
     */
    public abstract void sendAudioData(byte[] pcm, int numberOfSamples, int timestamp);

    /**
     * Called on the connect executor thread after the state has been set to CONNECTING.
     */
    public abstract void startConnect();

    /**
     * Reads and handles one device command. A negative return ends recvIOCtrlFromDeviceLoop.
     */
    public abstract int recvIOCtrlFromDeviceHandle();

    /**
     * Real teardown, reached from disconnect when no outside listener is left and from a second
     * reSendPwd.
     */
    public abstract void disconnectInternal();

    /**
     * Called by doStartThread before a new attempt whenever sessionID is 0 or more.
     */
    public abstract void sessionClose();

    /**
     * Empty hook, called only by quitThread when it is passed true.
     */
    public void closeConnectThread() {
    }

    /**
     * Empty hook, called at the start of each connect attempt before startConnect.
     */
    public void sessionForceClose() {
    }


    /**
     * disconnect uses this to decide whether to tear down.
     */
    public boolean hasOutSideListener() {
        return onICameraListenerList.size() > 0;
    }

    /**
     * Any value other than 1, including 2 or -1, counts as not pre-connecting.
     */
    public boolean isPreConnect() {
        return (preConnect == 1);
    }

    public int getPreConnect() {
        return preConnect;
    }

    public void setPreConnect(int preConnect) {
        this.preConnect = preConnect;
    }

    public int getAvChannel() {
        return avChannel;
    }

    public int getAvChannelMini() {
        return avChannelMini;
    }

    public int getAudioChannel() {
        return chIndexForRecvAudio;
    }

    public int getSendAudioChannel() {
        return chIndexForSendAudio;
    }

    public int connectionState() {
        return connectionState;
    }

    /**
     * CONNECTING counts as neither connected nor not connected, and neither do the failure
     * states other than CONNECT_FAILED, DISCONNECTED and SESSION_CLOSED_TIMEOUT.
     */
    public boolean isNotConnected() {
        return connectionState == CONNECTION_STATE_NONE || connectionState == CONNECTION_STATE_CONNECT_FAILED || connectionState == CONNECTION_STATE_DISCONNECTED || connectionState == CONNECTION_STATE_SESSION_CLOSED_TIMEOUT;
    }

    /**
     * Narrower than isNotConnected: NONE and SESSION_CLOSED_TIMEOUT return false here.
     */
    public boolean isNotConnected2() {
        return connectionState == CONNECTION_STATE_CONNECT_FAILED || connectionState == CONNECTION_STATE_DISCONNECTED;
    }

    /**
     * The two session timeout codes are treated as connected here, next to
     * CONNECTED.
     */
    public boolean isConnected() {
        return connectionState == CONNECTION_STATE_CONNECTED || connectionState == SESSION_TIME_OUT || connectionState == SESSION_TIME_OUT_FIXED;
    }

    /**
     * Reports the flag set by startShow and cleared by stopShow or quitThread, not whether frames
     * are actually arriving.
     */
    public boolean isRunningLiveVideo() {
        return isRunningRecvVideoThread;
    }

    /**
     * Returns false here, so sendPwd takes the merged password-and-start path only if this is
     * overridden to return true.
     */
    public boolean sendPasswordWithLiveStreamingEnabled() {
        return false;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public float getMaxAmplitude() {
        return maxAmplitude;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public void setOnFrameType3ArriveCallback(OnFrameType3ArriveCallback onFrameType3ArriveCallback) {
        this.onFrameType3ArriveCallback = onFrameType3ArriveCallback;
    }

    /**
     * Logs the callback's class name. The callback receives command type 2 from
     * recvIOCtrlFromDeviceContentHandle; without one, that data is dropped.
     */
    public void setOnCustomExtendedDataCallback(OnCustomExtendedDataCallback onCustomExtendedDataCallback) {
        TGLog.i(getTag(), "onCustomExtendedDataCallback class: " + (onCustomExtendedDataCallback == null ? "null" : onCustomExtendedDataCallback.getClass().getName()));
        this.onCustomExtendedDataCallback = onCustomExtendedDataCallback;
    }

    public void setOnSpeakCommandCallback(OnSpeakCommandCallback onSpeakCommandCallback) {
        this.onSpeakCommandCallback = onSpeakCommandCallback;
    }

    public void setOnDeviceUpdateCallState(Consumer<Integer> onDeviceUpdateCallState) {
        this.onDeviceUpdateCallState = onDeviceUpdateCallState;
    }

    public void setPlaybackListener(OnICameraPlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void setRecordListener(OnICameraRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setStopVideoOnDeviceRequestDisconnect(boolean stopVideoOnDeviceRequestDisconnect) {
        this.stopVideoOnDeviceRequestDisconnect = stopVideoOnDeviceRequestDisconnect;
    }

    public void setLowPowerDevice(boolean lowPowerDevice) {
        this.lowPowerDevice = lowPowerDevice;
    }

    public void setDeviceBind(boolean deviceBind) {
        this.deviceBind = deviceBind;
    }

    /**
     * Stored only; it takes effect at the next startShow or stopShow.
     */
    public void setVideoChannel(int specifyVideoChannel) {
        TGLog.i(getTag(), uid + " [setVideoChannel] " + specifyVideoChannel);
        this.specifyVideoChannel = specifyVideoChannel;
    }

    /**
     * Read by getStartShowContent and stopShow, so it applies to the next start or stop command.
     */
    public void setCameraIndex(int cameraIndex) {
        TGLog.i(getTag(), uid + " [setVideoChannel] " + this.cameraIndex);
        this.cameraIndex = cameraIndex;
    }

    /**
     * True for exactly four codec ids (78, 79, 80 and 10); any other value, including 0, gives
     * false.
     */
    public boolean isVideoCodec(int codec) {
        return codec == 78 || codec == 80 || codec == 79 || codec == 10;
    }

    /**
     * Sets the flag only; no command is sent to the device.
     */
    public void startAudio() {
        isPlayAudio = true;
    }

    public void stopAudio() {
        isPlayAudio = false;
    }

    /**
     * Both flags are set before the threads start, so each loop sees true at its first check. Each
     * call starts two new threads and overwrites the fields, so threads from an earlier call keep
     * running until their flags are cleared.
     */
    public void createIOCtrlThread() {
        isRunningSendIOCtrlThread = true;

        // 独立的线程发送指令
        isRunningRecvIOCtrlThread = true;

        // IOCtrlSendTask is given this camera to send queued messages from.
        sendTOCtrlThread = new CameraThread(new IOCtrlSendTask(this));
        sendTOCtrlThread.setName("sendIOCtrlFromMsgThread");
        if (sendTOCtrlThread != null) {
            sendTOCtrlThread.start();
        }

        startRecvIOCtrlThread();
    }

    /**
     * Does not set isRunningRecvIOCtrlThread itself; if the flag is false, the new thread logs
     * start and exit and ends at once.
     */
    public final void startRecvIOCtrlThread() {
        recvTOCtrlThread = new CameraThread(this::recvIOCtrlFromDeviceLoop);
        recvTOCtrlThread.setName("recvIOCtrlFromDeviceThread");
        recvTOCtrlThread.start();
    }

    /**
     * Non-negative codes come back as plain numbers, for example 12 gives "12". Negative codes get
     * a name and the code in brackets; unmapped ones such as -14 or -18 give "[-14]" with an empty
     * name.
     */
    public String getP2pStatus(int sp2pStatus) {
        if (sp2pStatus >= 0) {
            return String.valueOf(sp2pStatus);
        }

        String p2pStatus = "";

        switch (sp2pStatus) {
            case -1:
                p2pStatus = "ERROR_PPCS_NOT_INITIALIZED";
                break;

            case -2:
                p2pStatus = "ERROR_PPCS_ALREADY_INITIALIZED";
                break;

            case -3:
                p2pStatus = "ERROR_PPCS_TIME_OUT";
                break;

            case -4:
                p2pStatus = "ERROR_PPCS_INVALID_ID";
                break;

            case -5:
                p2pStatus = "ERROR_PPCS_INVALID_PARAMETER";
                break;

            case -6:
                p2pStatus = "ERROR_PPCS_DEVICE_NOT_ONLINE";
                break;

            case -7:
                p2pStatus = "ERROR_PPCS_FAIL_TO_RESOLVE_NAME";
                break;

            case -8:
                p2pStatus = "ERROR_PPCS_INVALID_PREFIX";
                break;

            case -9:
                p2pStatus = "ERROR_PPCS_ID_OUT_OF_DATE";
                break;

            case -10:
                p2pStatus = "ERROR_PPCS_NO_RELAY_SERVER_AVAILABLE";
                break;

            case -11:
                p2pStatus = "ERROR_PPCS_INVALID_SESSION_HANDLE";
                break;

            case -12:
                p2pStatus = "ERROR_PPCS_SESSION_CLOSED_REMOTE";
                break;

            case -13:
                p2pStatus = "ERROR_PPCS_SESSION_CLOSED_TIMEOUT";
                break;

            case -15:
                p2pStatus = "ERROR_PPCS_REMOTE_SITE_BUFFER_FULL";
                break;

            case -16:
                p2pStatus = "ERROR_PPCS_USER_LISTEN_BREAK";
                break;

            case -17:
                p2pStatus = "ERROR_PPCS_MAX_SESSION";
                break;

            case -19:
                p2pStatus = "ERROR_PPCS_USER_CONNECT_BREAK";
                break;

            case -20:
                p2pStatus = "ERROR_PPCS_SESSION_CLOSED_INSUFFICIENT_MEMORY";
                break;

            default:
                break;

        }

        // Format for the negative case only; a default match leaves the name empty.
        return String.format("%s[%d]", p2pStatus, sp2pStatus);
    }

    /**
     * The per-channel video threads are quit before the thread and handler maps are cleared.
     */
    public synchronized void clearListener() {
        // Holds the instance monitor, the same one used by cleanIOCtrl, quitThread, doStartThread
        // and the enqueue in sendIOCtrl. If any step throws, the exception is logged and the
        // remaining clears are skipped.
        try {
            onICameraListenerList.clear();
            onICameraAVListenerMap.clear();
            for (CameraHandlerThread thread : videoThreadMap.values()) {
                thread.quitSafely();
            }
            videoThreadMap.clear();
            videoHandlerMap.clear();
            recordListener = null;
            cameraAVListener = null;
            playbackListener = null;
            onCustomExtendedDataCallback = null;
            onMessageCodeCallback = null;
            TGLog.i(getTag(), uid + " [registerICameraListener] clear " + uid);
        } catch (Exception e) {
            TGLog.e(getTag(), uid + " [clearListener] Error clearing listeners: " + e.getMessage());
        }
    }

    /**
     * connect calls this before starting, so commands queued before a reconnect are not sent on
     * the new session.
     */
    public void cleanIOCtrl() {
        TGLog.i(getTag(), uid + " [cleanIOCtrl]" + " ...");
        synchronized (this) {
            if (!ioCtrlQueue.isEmpty()) {
                TGLog.i(getTag(), uid + " [cleanIOCtrl] clear");
                ioCtrlQueue.clear();
            }
        }
    }

    /**
     * A channel that was never started or has been stopped returns false.
     */
    public boolean isChannelShowing(int expected) {
        return channelShowing.containsKey(expected) && Boolean.TRUE.equals(channelShowing.get(expected));
    }

    /**
     * Runs on the connect executor thread. The state is checked again here because two connect
     * calls can both queue this task; the second sees CONNECTING and does nothing. The two session
     * timeout codes do not count as running, so they start a new attempt.
     */
    private void startConnectTask() {
        final boolean isConnecting = (connectionState == CONNECTION_STATE_CONNECTING);
        final boolean isConnected = connectionState == CONNECTION_STATE_CONNECTED;
        final boolean isRunning = isConnecting || isConnected;

        TGLog.i(getTag(), uid + " [executorService] connectionState = " + connectionState);

        // CONNECTING is set and reported before startConnect, so listeners see it first and later
        // calls to doStartThread return early.
        if (!isRunning) {
            connectionState = CONNECTION_STATE_CONNECTING;
            receiveUpdateConnectStates(CONNECTION_STATE_CONNECTING);

            // Closes any leftover session before the subclass opens a new one.
            sessionForceClose();

            BizLogWrapper.uploadEventStart(EVENT_P2P_CONNECT);

            connectStartTime = System.currentTimeMillis();
            RenderLatencyMonitorManager.INSTANCE.recordConnectStartTimeMs(uid, connectStartTime);
            startConnect();
        }
    }

    /**
     * Dropping queued commands first keeps commands meant for a previous session off the new one.
     */
    public void connect() {
        TGLog.d(getTag(), uid + " connectionState === " + connectionState + " devicename = " + deviceName);
        cleanIOCtrl();
        doStartThread();
    }

    /**
     * Teardown happens only when no outside listener is registered; otherwise the call just logs
     * the listeners still holding the connection. Callers therefore unregister their listener
     * before calling this, or nothing is torn down. Exceptions are logged, not thrown.
     */
    public final void disconnect() {
        TGLog.i(getTag(), getTag() + " [disconnect-camera] ");
        try {
            if (!hasOutSideListener()) {
                TGLog.i(getTag(), uid + " [disconnect-camera] no listener , call real disconnect ...");
                disconnectInternal();
                return;
            }
            TGLog.i(getTag(), uid + " [disconnect-camera] still has listener, not disconnect, size = " + onICameraListenerList.size());
            for (OnICameraListener listener : onICameraListenerList) {
                TGLog.i(getTag(), uid + " [disconnect-camera]     |___ " + listener);
            }
        } catch (Exception e) {
            TGLog.e(getTag(), uid + " [disconnect] Error during disconnect: " + e.getMessage());
        }
    }

    /**
     * Clears the running flags first, so worker loops leave at their next check, then quits the
     * handler threads and interrupts the control threads. quitSafely lets messages that are
     * already due finish before the looper stops.
     */
    public synchronized void quitThread(boolean fromDisconnect) {
        TGLog.i(getTag(), uid + " [quitThread] fromDisconnect = " + fromDisconnect);
        isRunningRecvIOCtrlThread = false;
        isRunningSendIOCtrlThread = false;
        isRunningRecvAudioThread = false;
        isRunningRecvVideoThread = false;
        isRunningRecvVideoMiniThread = false;
        isRunningRecvAudioThread_P = false;
        isRunningRecvVideoThread_P = false;
        // Only a call from disconnect runs the connect-thread hook; other callers keep the connect
        // path untouched.
        if (fromDisconnect) {
            closeConnectThread();
        }
        // Each thread field is nulled in finally, so a failed quit still lets startShow create a
        // fresh thread next time.
        if (recvVideoThread != null) {
            try {
                recvVideoThread.quitSafely();
            } catch (Exception e) {
                TGLog.e(getTag(), uid + " [quitThread] Error closing recvVideoThread: " + e.getMessage());
            } finally {
                recvVideoThread = null;
            }
        }
        if (recvAudioThread != null) {
            try {
                recvAudioThread.quitSafely();
            } catch (Exception e) {
                TGLog.e(getTag(), uid + " [quitThread] Error closing recvAudioThread: " + e.getMessage());
            } finally {
                recvAudioThread = null;
            }
        }
        if (recvVideoMiniThread != null) {
            try {
                recvVideoMiniThread.quitSafely();
            } catch (Exception e) {
                TGLog.e(getTag(), uid + " [quitThread] Error closing recvVideoMiniThread: " + e.getMessage());
            } finally {
                recvVideoMiniThread = null;
            }
        }
        // Pending commands are dropped so a later connect does not send them.
        TGLog.i(getTag(), uid + " [quitThread] ioCtrlQueue.size() = " + ioCtrlQueue.size());
        ioCtrlQueue.clear();
        // The receive thread is interrupted only if it is still alive; its field is nulled only in
        // that case.
        if (recvTOCtrlThread != null && recvTOCtrlThread.isAlive()) {
            try {
                recvTOCtrlThread.interrupt();
                TGLog.d(getTag(), uid + " recvTOCtrlThread interrupted");
            } catch (Exception e) {
                TGLog.e(getTag(), uid + " [quitThread] Error interrupting recvTOCtrlThread: " + e.getMessage());
            } finally {
                recvTOCtrlThread = null;
            }
        }
        if (sendTOCtrlThread != null) {
            try {
                if (sendTOCtrlThread.isAlive()) {
                    sendTOCtrlThread.interrupt();
                    TGLog.d(getTag(), uid + " sendIOCtrlFromMsgThread interrupted");
                }
            } catch (Exception e) {
                TGLog.e(getTag(), uid + " [quitThread] Error interrupting sendTOCtrlThread: " + e.getMessage());
            } finally {
                sendTOCtrlThread = null;
            }
        }
    }

    /**
     * Called after the password passes. It sends type 824 (ENTER_SETUP in getCmdInfo) and
     * schedules the leave-setup command 60 s later. Removing before posting keeps at most one
     * leave timer pending.
     */
    public void setLowPowDevicePreconnect() {
        if (lowPowerDevice && isPreConnect()) {
            TGLog.i(getTag(), uid + " lowPower Device preconnect send ENTER_SETUP  ");
            sendIOCtrl(824, new byte[1]);
            // If startShow or startLiveShow runs within the 60 s, startShowLeaveSetup sends the
            // leave command early and cancels this timer.
            TGThreadPool.getMainHandler().removeCallbacks(lowPowDeviceLeavfEnterRunnable);
            TGThreadPool.getMainHandler().postDelayed(lowPowDeviceLeavfEnterRunnable, 60 * 1000);
        }
    }

    /**
     * Replaces the executor field with a new single-thread executor whose thread is named by
     * createConnectThread.
     */
    public final void initExecutorService() {
        executorService = Executors.newSingleThreadExecutor(Camera::createConnectThread);
    }

    /**
     * ThreadFactory for the connect executor; the thread is not made a daemon.
     */
    public static Thread createConnectThread(Runnable runnable) {
        Thread threadP2PConn = new Thread(runnable);
        threadP2PConn.setName(THREAD_P2P_CONN);
        return threadP2PConn;
    }

    /**
     * Returns early when an attempt is running or connected. Otherwise it closes any stale
     * session, resets the resend flag, clears the control-thread flags so loops from the previous
     * session exit, and queues startConnectTask.
     */
    public synchronized void doStartThread() {
        TGLog.i(getTag(), uid + " Cs2Camera sessionID " + sessionID + " connectionState " + connectionState);
        TGLog.i(getTag(), uid + " connectionState = " + connectionState + ", enableLanSearch = " + enableLanSearch);
        // A second connect while CONNECTED and after the password reply re-reports CONNECTED to
        // the relay instead of reconnecting; while CONNECTING nothing is reported.
        if (connectionState == CONNECTION_STATE_CONNECTING || connectionState == CONNECTION_STATE_CONNECTED) {
            if (connectionState == CONNECTION_STATE_CONNECTED && isRecvPwd) {
                connectionState = CONNECTION_STATE_CONNECTED;
                receiveUpdateConnectStates(CONNECTION_STATE_CONNECTED);
            }
            return;
        }

        // A non-negative sessionID means a session from an earlier attempt is still open.
        if (sessionID >= 0) {
            sessionClose();
        }

        // Each new attempt gets one password resend again.
        reSendPwd = false;
        isRunningSendIOCtrlThread = false;
        isRunningRecvIOCtrlThread = false;

        // With no executor the attempt cannot run, so DISCONNECTED is reported at once.
        if (executorService == null || executorService.isShutdown()) {
            TGLog.d(getTag(), "connectionState = CONNECTION_STATE_DISCONNECTED");
            connectionState = CONNECTION_STATE_DISCONNECTED;
            receiveUpdateConnectStates(CONNECTION_STATE_DISCONNECTED);
            return;
        }

        TGLog.i(getTag(), uid + " [executorService] execute doStartThread");
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid,"connect",this.getClass().getSimpleName());
        // Queued rather than run here, so this method returns without waiting for the connect.
        executorService.execute(this::startConnectTask);

    }

    /**
     * Sets the password used at the next sendPwd; nothing is sent here.
     */
    public void enableLanSearch(String checkPwd) {
        this.enableLanSearch = true;
        this.checkPwd = checkPwd;
    }

    /**
     * Uses the class's P2p_PWD constant as the password.
     */
    public void enableLanSearch() {
        this.enableLanSearch = true;
        this.checkPwd = P2p_PWD;
    }

    /**
     * Also clears deviceBind, so a later enableLanSearch sets the LAN pass flag again.
     */
    public void disableLanSearch(String checkPwd) {
        this.enableLanSearch = false;
        this.checkPwd = checkPwd;
        setDeviceBind(false);
    }

    /**
     * The first call resends the password; a second call before doStartThread resets the flag
     * disconnects instead. For example, two wrong-password replies in one attempt lead to resend,
     * then disconnectInternal.
     */
    public void reSendPwd() {
        if (reSendPwd) {
            disconnectInternal();
        } else {
            sendPwd();
            reSendPwd = true;
        }
    }

    public int audioFlag() {
        return 2;
    }

    /**
     * Queues a command and does not send it. It also stamps the first start-video command for
     * latency tracking and resets that stamp on a stop-video command, so the next start is
     * measured again.
     */
    public void sendIOCtrl(int type, byte[] data) {
        TGLog.i(getTag(), uid + " [sendIOCtrl] ioType =  %x", type);
        String.format("0x%04X", type);
        Statistics.INSTANCE.create("client_command", "设备指令发送").deviceId(uid).ext(InstructionsStatistic.INSTANCE.translateId(type)).enqueue();
        // 记录首个出图指令的发送时间，停止出图时重置
        if ((type == 511 || type == 0) && firstStartCmdSendMs == 0L) {
            firstStartCmdSendMs = System.currentTimeMillis();
            firstFrameLatencyLogged = false;
        }
        // Type 767 is IOCTRL STOP in getCmdInfo; stopShow, stopLiveShow and
        // stopShowOnSharedChannel send it.
        if (type == 767) {
            firstStartCmdSendMs = 0L;
            firstFrameLatencyLogged = false;
        }
        // The offer takes the same monitor as cleanIOCtrl's check-and-clear, so a clear cannot run
        // between them.
        synchronized (this) {
            ioCtrlQueue.offer(new IOCtrlMsg(type, data));
        }
    }

    /**
     * A binary message is already framed and comes back as it is. Any other message is prefixed
     * with the 8-byte header from IOCtrlHeaderMsg. ioCtrlBufSize must match the payload length; a
     * longer payload overflows the buffer.
     */
    public byte[] sendIOCtrlPaket(IOCtrlMsg item) {
        if (item.ioType == IOCtrlMsg.MSG_TYPE_BINARY) {
            return item.ioCtrlBuf;
        }
        // For example, an 8-byte payload gives a 16-byte packet: 8 header bytes followed by the
        // payload.
        final ByteBuffer buffer = ByteBuffer.allocate(8 + item.ioCtrlBufSize);
        buffer.put(IOCtrlHeaderMsg.parseContent(item.ioType, item.ioCtrlBufSize));
        buffer.put(item.ioCtrlBuf);
        return buffer.array();
    }

    /**
     * Encodes 16-bit PCM into G.711 A-law, one output byte per input sample.
     */
    public byte[] audioPacketG711a(byte[] pcm) {
        // An odd trailing PCM byte is dropped. For example, 320 input bytes become 160 samples and
        // 160 output bytes.
        final int size = pcm.length / 2;
        final byte[] audioData = new byte[size];
        final G711A g711a = new G711A();
        g711a.encode(pcm, 0, size * 2, audioData);
        return audioData;
    }

    /**
     * Milliseconds modulo 100,000,000, so the value fits in an int and wraps about every 27.8
     * hours. For example, 1,234,567,890,123 ms gives 67,890,123.
     */
    public int audioTimestamp() {
        return (int) (System.currentTimeMillis() % 100_000_000);
    }

    public void setDataReceiveTimeOut(long dataReceiveTimeOut) {
        this.dataReceiveTimeOut = dataReceiveTimeOut;
    }

    /**
     * A single slot, so a new listener replaces the previous one.
     */
    public void registerCameraAVListener(OnICameraAVListener listener) {
        cameraAVListener = listener;
        TGLog.i(getTag(), uid + "  registerCameraAVListener");
    }

    /**
     * Clears the slot only if it still holds this same instance, so removing a listener that was
     * already replaced does nothing.
     */
    public void unregisterCameraAVListener(OnICameraAVListener listener) {
        if (cameraAVListener == listener) {
            cameraAVListener = null;
        }
        TGLog.i(getTag(), uid + " unregisterCameraAVListener");
    }

    /**
     * A null listener is ignored, with a stack trace logged to find the caller. A listener already
     * in the list, by equals, is not added twice.
     */
    public void registerICameraListener(OnICameraListener cl) {
        String tag = "[" + deviceName + "|" + uid + "]";
        if (cl == null) {
            String exp = Log.getStackTraceString(new Throwable());
            TGLog.i(getTag(), tag + "[registerICameraListener] ignore null value " + exp);
            return;
        }
        if (!onICameraListenerList.contains(cl)) {
            onICameraListenerList.add(cl);
            TGLog.i(getTag(), tag + "[registerICameraListener] add listener = " + cl);
        } else {
            TGLog.i(getTag(), tag + "[registerICameraListener]  listener is exists " + cl);
        }
    }

    /**
     * Connects only when isConnected is false. Because the two session timeout codes count as
     * connected, they do not trigger a reconnect.
     */
    public void registerICameraListenerAndConnect(OnICameraListener cl) {
        registerICameraListener(cl);

        if (!isConnected()) {
            connect();
        }
    }

    /**
     * Removing the last listener does not disconnect; the caller still has to call disconnect.
     */
    public void unregisterICameraListener(OnICameraListener cl) {
        String tag = "[" + deviceName + "|" + uid + "]";

        if (cl == null) {
            String exp = Log.getStackTraceString(new Throwable());
            TGLog.i(getTag(), tag + "[un-registerICameraListener] ignore null value " + exp);
            return;
        }

        if (onICameraListenerList.contains(cl)) {
            TGLog.i(getTag(), tag + "[un-registerICameraListener] remove listener = " + cl);
            onICameraListenerList.remove(cl);
            // An empty list lets the next disconnect do the real teardown.
            if (onICameraListenerList.size() == 0) {
                TGLog.i(getTag(), tag + "[un-registerICameraListener] all clean, no more listener !");
                return;
            }
            TGLog.i(getTag(), tag + "[un-registerICameraListener] still has listener:");
            for (OnICameraListener listener : onICameraListenerList) {
                TGLog.i(getTag(), tag + "[un-registerICameraListener]       |___ " + listener);
            }
        } else {
            TGLog.i(getTag(), tag + "[un-registerICameraListener] listener not exists " + cl);
        }
    }

    /**
     * Forwards the state to the relay first, then records one statistic per state, then maps some
     * states to a MessageCode for the callback. It runs on whichever thread reported the state.
     */
    public void receiveUpdateConnectStates(int state) {
        TGLog.d(getTag(),  uid + " receiveUpdateConnectStates state = " + state + ", name = " + deviceName);
        if (internalCameraListener != null) {
            internalCameraListener.receiveUpdateConnectStates(state);
        }

        String ext = "";
        if (state == CONNECTION_STATE_CONNECTED) {
            // Measured from connectStartTime. A re-report from doStartThread measures from the
            // same start, so its figure also includes the time since connecting.
            long consume = System.currentTimeMillis() - connectStartTime;

            if (lowPowerDevice) {
                ext = "唤醒+";
            }
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "connect-status-success");
            Statistics.INSTANCE.create("client_device_connect", "连接成功建立").deviceId(uid).ext(ext + "连接+密码校验，耗时 " + consume + " 毫秒").enqueue();
        } else if (state == CONNECTION_STATE_CONNECTING) {
            Statistics.INSTANCE.create("client_device_connect", "连接状态更新").deviceId(uid).ext("连接中").enqueue();
        } else if (state == CONNECTION_STATE_DISCONNECTED) {
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "connect-status-disconnected");
            Statistics.INSTANCE.create("client_device_connect", "连接状态更新").deviceId(uid).ext("连接断开").enqueue();
        } else if (state == CONNECTION_STATE_CONNECT_FAILED) {
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "connect-status-failed");
            Statistics.INSTANCE.create("client_device_connect", "连接状态更新").deviceId(uid).ext("连接失败").enqueue();
        } else if (state == CONNECTION_STATE_WRONG_PASSWORD) {
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "connect-status-other", "密码错误");
            Statistics.INSTANCE.create("client_device_connect", "连接状态更新").deviceId(uid).ext("密码错误").enqueue();
        } else if (state == CONNECTION_STATE_SESSION_CLOSED_TIMEOUT) {
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "connect-status-other", "会话超时关闭");
            Statistics.INSTANCE.create("client_device_connect", "连接状态更新").deviceId(uid).ext("连接超时").enqueue();
        } else if (state != SESSION_TIME_OUT && state != CONNECTION_STATE_REQUIRE_DOWNGRADE && state != SESSION_TIME_OUT_FIXED) {
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "connect-status-other", state + "");
            Statistics.INSTANCE.create("client_device_connect", "连接状态更新").deviceId(uid).ext("其他状态 " + state).enqueue();
        }

        // The first chain covers wrong password, session closed by timeout and max connections.
        // The second covers remote close and failed or disconnected, the latter classified by the
        // sessionID failure code. For example, state 8 with sessionID -6 gives ERROR_800002, while
        // any other sessionID gives no callback.
        if (onMessageCodeCallback != null) {
            MessageCode messageCode = null;
            if (state == CONNECTION_STATE_WRONG_PASSWORD) {
                messageCode = MessageCode.ERROR_800001;
            } else if (state == CONNECTION_STATE_SESSION_CLOSED_TIMEOUT) {
                messageCode = MessageCode.ERROR_800003;
            } else if (state == CONNECTION_STATE_REACH_MAX_CONNECTIONS) {
                messageCode = MessageCode.ERROR_800005;
            }

            if (state == CONNECTION_STATE_SESSION_CLOSED_REMOTE) {
                messageCode = MessageCode.ERROR_800004;
            } else if (state == CONNECTION_STATE_CONNECT_FAILED || state == CONNECTION_STATE_DISCONNECTED) {
                // -3  p2p超时
                if (sessionID == -3 || sessionID == -24) {
                    messageCode = MessageCode.ERROR_800007;
                } else if (sessionID == -6) {
                    messageCode = MessageCode.ERROR_800002;
                }
            }

            // Unmapped states, or a failure with an unmapped sessionID, call nothing.
            if (messageCode != null) {
                onMessageCodeCallback.accept(messageCode);
            }
        }
    }


    /**
     * Forwards one device command straight to the relay, without the dispatch done in
     * recvIOCtrlFromDeviceContentHandle.
     */
    public void receiveIOCtrlData(int pType, byte[] data) {
        TGLog.d(getTag(), uid + " receiveUpdateConnectStates type = " + pType);
        if (internalCameraListener != null) {
            internalCameraListener.receiveIOCtrlData(pType, data);
        }
    }

    /**
     * Dispatches one device command by type: 1 is an error response, 32771 the password reply, 795
     * a playback reply and 2 extended data. Everything else, type 1 included, goes to the relay.
     * Data arriving after quitThread cleared the receive flag is dropped.
     */
    public void recvIOCtrlFromDeviceContentHandle(int ioType, byte[] data) {
        TGLog.i(getTag(), getTag() + " uuid:%s [recvIOCtrlFromDeviceContentHandle] ioCtrlType = %x isRunningRecvIOCtrlThread:" + isRunningRecvIOCtrlThread, uid, ioType);
        InstructionsStatistic.receive(uid, ioType, data);
        // Null data or a stopped receive loop skips all handling and only logs.
        if (data != null && isRunningRecvIOCtrlThread) {
            // This branch does not return, so a type 1 response also reaches the relay below after
            // the talk handling.
            if (ioType == 1) {
                AVIOCTRLDEFs.Tcis_ErrorResp resp = new AVIOCTRLDEFs.Tcis_ErrorResp(data);
                TGLog.i(getTag(), uid + " [handleSpeakCmdResultIfNeeded] TCI_CMD_ERROR_RESP cmd = %x", resp.cmd);
                TGLog.i(getTag(), uid + " [handleSpeakCmdResultIfNeeded] TCI_CMD_ERROR_RESP error = %d", resp.err);
                // 对讲指令结果：0 成功，3 改用旧指令，7 不允许
                if (resp.cmd == 818) {
                    // Other error values for command 818 call no callback.
                    if (resp.err == 0) {
                        if (onSpeakCommandCallback != null) {
                            onSpeakCommandCallback.onSuccess();
                        }
                    }
                    if (resp.err == 3) {
                        startSpeakingOld();
                        if (onSpeakCommandCallback != null) {
                            onSpeakCommandCallback.onSuccess();
                        }
                    }
                    if (resp.err == 7) {
                        if (onSpeakCommandCallback != null) {
                            onSpeakCommandCallback.onNotAllowed();
                        }
                    }
                }
            }
            // The first 4 bytes hold a little-endian result, where 0 means passed. Either way
            // isRecvPwd becomes true, so doStartThread will treat a connected state as confirmed.
            if (ioType == 32771) {
                HashMap<String, String> map = new HashMap<>();
                map.put("uuid", uid);
                BizLogWrapper.uploadEventEnd("p2p_send_pwd", map);
                isRecvPwd = true;
                // For example, the bytes 00 00 00 00 give 0 and the connection becomes CONNECTED;
                // any other value gives WRONG_PASSWORD.
                int result = Packet.byteArrayToInt_Little(data, 0);
                TGLog.i(getTag(), uid + " [recvIOCtrlFromDeviceContentHandle] IOTYPE_USEREX_IPCAM_PASSWORD_RESP result = " + result);
                long consume = System.currentTimeMillis() - passwordSendTime;
                RenderLatencyMonitorManager.recordAuthPasswordTimeMs(uid, System.currentTimeMillis());
                // Passing also starts the low-power pre-connect setup timer.
                if (result == 0) {
                    ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "pwd-pass");
                    Statistics.INSTANCE.create("client_device_connect", "设备密码响应").deviceId(uid).ext("通过，密码校验耗时：" + consume + "毫秒").enqueue();
                    TGLog.i(getTag(), uid + " PASSWORD Check Pass " + uid);
                    connectionState = CONNECTION_STATE_CONNECTED;
                    receiveUpdateConnectStates(CONNECTION_STATE_CONNECTED);
                    setLowPowDevicePreconnect();
                    return;
                }
                ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "pwd-error");
                Statistics.INSTANCE.create("client_device_connect", "设备密码响应").deviceId(uid).ext("错误，密码校验耗时：" + consume + "毫秒").enqueue();
                TGLog.i(getTag(), uid + " CONNECTION_STATE_WRONG_PASSWORD ");
                BizLogWrapper.uploadLogN("p2p_connect", String.format("uuid: %s pwd:%s Cs2Camera CONNECTION_STATE_WRONG_PASSWORD ", uid, "******"));
                connectionState = CONNECTION_STATE_WRONG_PASSWORD;
                receiveUpdateConnectStates(CONNECTION_STATE_WRONG_PASSWORD);
                TGLog.d(getTag(), String.format("打开设备：%s p2p:%s CONNECTION_STATE_WRONG_PASSWORD", deviceName, p2pid));
                return;
            }
            // Goes to the playbackControl hook and is not forwarded to the relay.
            if (ioType == 795) {
                playbackControl(ioType, data);
                return;
            }
            // Extended data goes only to the custom callback; with no callback it is dropped, not
            // forwarded.
            if (ioType == 2) {
                TGLog.i(getTag(), uid + " [onCustomExtendedData cmd ] data length: " + data.length);
                if (onCustomExtendedDataCallback != null) {
                    onCustomExtendedDataCallback.onCommandExtendedData(ioType, data);
                    return;
                }
                TGLog.i(getTag(), uid + " [onCustomExtendedData cmd ] onCustomExtendedDataCallback is null");
                return;
            }
            // The relay is the fallback for every type not handled above.
            if (internalCameraListener != null) {
                internalCameraListener.receiveIOCtrlData(ioType, data);
            }
            return;
        }
        TGLog.i(getTag(), uid + "  [recvIOCtrlFromDeviceContentHandle] ioCtrlType = %x  buffer null", ioType);
    }

    /**
     * Starts video on the current avChannel for another camera index. It does not touch the
     * running flags or threads that startShow manages.
     */
    public void startShowOnSharedChannel(int sharedCameraIndex) {
        sendIOCtrl(511, getStartShowContent(sharedCameraIndex));
        startLiveShowTime = System.currentTimeMillis();

        Statistics.INSTANCE.create("client_media_control", "启动实时传输")
                .deviceId(uid)
                .ext("摄像头序号=" + sharedCameraIndex + ", 出图指令已发 , 通道号 = " + getAvChannel())
                .enqueue();
    }

    /**
     * Sends type 767, which also resets the first-frame latency stamp in sendIOCtrl.
     */
    public void stopShowOnSharedChannel(int sharedCameraIndex) {
        sendIOCtrl(767, getStartShowContent(sharedCameraIndex));

        Statistics.INSTANCE.create("client_media_control", "停止实时传输").deviceId(uid).ext("摄像头序号=" + sharedCameraIndex).enqueue();
    }

    /**
     * Builds the password request and either queues it alone (type 32770) or, when merging is
     * enabled, bundles it with the start commands into one binary message. It also records timing,
     * and sets the resend guard flag and the merge timeout.
     */
    public void sendPwd() {

        BizLogWrapper.uploadLogN("P2p_live",
                String.format("P2P_LIVE_PWD_START  p2p:%s uuid:%s revTime:%s", p2pid, uid,
                        DateUtil.getHmss()));

        BizLogWrapper.uploadEventStart("p2p_send_pwd");
        byte[] out;
        byte[] pwd = checkPwd.getBytes();
        // Cleared before sending so doStartThread does not re-report CONNECTED until this request
        // is answered.
        isRecvPwd = false;
        //秒数方式校验

        Integer id = 0;
        int enableLanPass = 0;
        // A bound device does not get the LAN pass flag even when LAN search is on.
        if (enableLanSearch && !deviceBind) {
            enableLanPass = 1;
        }
        // A low-power device gets a time-based password: the current Unix seconds, a space, and
        // the digest MACCrypto.encodeMD5 returns for those seconds keyed by uid. If the digest
        // throws, the previous password bytes are sent.
        if (lowPowerDevice) {
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            try {
                // checkPwd itself is overwritten here, so the field keeps the time-based value
                // after this call.
                checkPwd = MACCrypto.encodeMD5(timeStamp, uid);
                checkPwd = String.format("%s %s", timeStamp, checkPwd);
                pwd = this.checkPwd.getBytes();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
        }
        TGLog.d(getTag(), uid + "  password len %d %s  lp:%s", checkPwd.length(), "******", JSON.toJSONString(lowPowerDevice));
        out = AVIOCTRLDEFs.SMsgAVIoctrlExPassWordReq.parseContent(pwd, enableLanPass);

        // Merged path: each command is framed on its own with sendIOCtrlPaket, the frames are
        // joined, and the whole is queued once as a binary message, which sendIOCtrlPaket then
        // passes on unchanged.
        if (sendPasswordWithLiveStreamingEnabled()) {
            // The channels are fixed here, so the bundled start commands and later show calls use
            // video channel 2 and audio channel 1.
            avChannel = 2;
            chIndexForRecvAudio = 1;

            // Framed now, so the password frame is first in the bundle.
            byte[] password = sendIOCtrlPaket(new IOCtrlMsg(32770, out));
            byte[] startShow = sendIOCtrlPaket(new IOCtrlMsg(511, getStartShowContent()));
            startLiveShowTime = System.currentTimeMillis();
            passwordSendTime = System.currentTimeMillis();
            // id is 0, so the first startLiveShow with camera index 0 and the first
            // sendStreamCtrlReq for channel 0 skip sending, because their commands are already in
            // the bundle.
            channelMergeCameraIndexMap.put(id, true);
            streamMergeCameraIndexMap.put(id, true);


            //获取通道数
            List<Integer> channels = new ArrayList<>();
            channels.add(getAvChannel());

            //合并Liveshow Cmd
            ByteBuffer bufChannel = null;

            // An empty value adds no extra streams and bufChannel stays null.
            if (!TextUtils.isEmpty(multiChannels)) {
                // The mini stream's start frame is copied into a 16-byte buffer, which holds it
                // only if the frame is at most 16 bytes.
                if (multiChannels.contains("-2ch")) {
                    byte[] videoLiveShow = sendIOCtrlPaket(new IOCtrlMsg(511,
                            AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getAvChannelMini(),
                                    1)));
                    // The buffer is the size of one frame: 8 header bytes plus an 8-byte stream
                    // payload.
                    bufChannel = ByteBuffer.allocate(16);

                    bufChannel.put(videoLiveShow);

                    channelMergeCameraIndexMap.put(6, true);

                    channels.add(6);

                } else {
                    //多路录像
                    String channelStr = multiChannels.replace("-composed", "");
                    // A value that fails to parse is printed and skipped, leaving bufChannel null.
                    try {
                        int channelInt = Integer.parseInt(channelStr);
                        if (channelInt > 0) {
                            // 32 bytes per extra channel hold two frames. For example, "3" gives
                            // 64 bytes for channels 1 and 2, since channel 0 is already covered by
                            // the main start. A count of 0 or less leaves bufChannel null.
                            int size = (channelInt - 1) * 32;
                            bufChannel = ByteBuffer.allocate(size);
                        }

                        // Each extra channel gets a mini-stream start and a stream-control
                        // request, and both merge maps are marked so later calls skip them once.
                        for (int i = 1; i < channelInt; i++) {
                            byte[] videoLiveShow = sendIOCtrlPaket(new IOCtrlMsg(511,
                                    AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(ChannelModeVideoMini,
                                            i)));
                            byte[] bufAVStreamCtrlReqAudio = sendIOCtrlPaket(new IOCtrlMsg(800, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(i, (byte) 1)));

                            bufChannel.put(videoLiveShow);
                            bufChannel.put(bufAVStreamCtrlReqAudio);

                            channels.add(i);

                            channelMergeCameraIndexMap.put(i, true);
                            streamMergeCameraIndexMap.put(i, true);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Statistics.INSTANCE.create("client_media_control", "启动实时传输")
                    .deviceId(uid)
                    .ext("摄像头序号=" + cameraIndex + ", 密码校验与出图指令，已合并发出 , 通道号 = "
                            + JSON.toJSONString(channels))
                    .enqueue();
            startLiveShowTime = System.currentTimeMillis();
            byte[] liveShowAudio = sendIOCtrlPaket(new IOCtrlMsg(768,
                    getStartShowAudioContent()));

            // Stream-control request for the command channel, bundled here so sendStreamCtrlReq
            // skips channel 0 once.
            byte[] bufAVStreamCtrlReqAudio = sendIOCtrlPaket(new IOCtrlMsg(800, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(ChannelModeCMD, (byte) 1)));

            int length = 0;
            if (password != null) {
                length += password.length;
            }
            if (startShow != null) {
                length += startShow.length;
            }
            if (liveShowAudio != null) {
                length += liveShowAudio.length;
            }
            if (bufAVStreamCtrlReqAudio != null) {
                length += bufAVStreamCtrlReqAudio.length;
            }

            ByteBuffer buf;

            // Both branches use the same order: password, start video, stream control, then audio
            // start. The extra-channel frames go between stream control and audio start.
            if (bufChannel != null) {
                byte[] bufChannelArray = bufChannel.array();
                length += bufChannelArray.length;

                buf = ByteBuffer.allocate(length);

                if (password != null) {
                    buf.put(password);
                }

                if (startShow != null) {
                    buf.put(startShow);
                }

                if (bufAVStreamCtrlReqAudio != null) {
                    buf.put(bufAVStreamCtrlReqAudio);
                }

                if (bufChannel != null) {
                    buf.put(bufChannel.array());
                }

                if (liveShowAudio != null) {
                    buf.put(liveShowAudio);
                }


            } else {
                // Without extra channels the buffer is exactly the sum of the four frames.
                buf = ByteBuffer.allocate(length);

                if (password != null) {
                    buf.put(password);
                }

                if (startShow != null) {
                    buf.put(startShow);
                }

                if (bufAVStreamCtrlReqAudio != null) {
                    buf.put(bufAVStreamCtrlReqAudio);
                }

                if (liveShowAudio != null) {
                    buf.put(liveShowAudio);
                }

            }

            if (buf != null) {
                // Queued as one message so the device receives the password and the start commands
                // together.
                sendIOCtrl(IOCtrlMsg.MSG_TYPE_BINARY, buf.array());
            }

            // startShow clears the flag and cancels the timer within 2 s; otherwise
            // onSendPwdWithLiveShowTimeout stops the show.
            isSendPwdWithLiveShow = true;
            TGThreadPool.getMainHandler().removeCallbacks(sendPwdWithLiveShow);
            TGThreadPool.executeOnUiThreadDelayed(sendPwdWithLiveShow, 2000);
        } else {
            // Non-merged path: only the password request is queued, and startShow sends its own
            // start commands later.
            sendIOCtrl(32770, out);
        }

        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "pwd-sent");
        // Set after queuing, so the logged check time also includes any wait in the send queue.
        passwordSendTime = System.currentTimeMillis();
        Statistics.INSTANCE.create("client_device_connect", "发送设备密码").deviceId(uid).ext("******").enqueue();
    }

    /**
     * A single field instance, so removeCallbacks in startShow, stopShow and startLiveShow cancels
     * the same runnable that sendPwd scheduled.
     */
    private Runnable sendPwdWithLiveShow = () -> {
        onSendPwdWithLiveShowTimeout();
    };

    /**
     * Sends the stream-control request unless sendPwd already bundled it for this channel. In that
     * case the marker is removed and nothing is sent, so the following call sends normally.
     */
    public void sendStreamCtrlReq(int channel, int quality) {
        if (!streamMergeCameraIndexMap.containsKey(channel)) {
            sendIOCtrl(800, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channel, (byte) quality));
        } else {
            streamMergeCameraIndexMap.remove(channel);
        }
    }

    /**
     * Type 4097 with topDown in the first byte and leftRight in the sixth; the other bytes are 0.
     */
    @Deprecated
    public void sendPTZCMD(int topDown, int leftRight) {
        byte[] out = AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) topDown, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) leftRight);
        sendIOCtrl(4097, out);
    }

    /**
     * Same as the two-argument form, with the sensitivity in the third byte.
     */
    @Deprecated
    public void sendPTZCMD(int topDown, int leftRight, byte sensitivity) {
        byte[] out = AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) topDown, (byte) 0, sensitivity, (byte) 0, (byte) 0, (byte) leftRight);
        sendIOCtrl(4097, out);
    }

    /**
     * Type 4096 with the x and y steps and the two step sizes built into the payload.
     */
    @Deprecated
    public void sendPTZCMDShort(int x, int y, int sepX, int sepY) {
        final byte[] data = AVIOCTRLDEFs.SMsgAVIoctrlPtzShortCmd.parseContent(x, y, sepX, sepY);
        sendIOCtrl(4096, data);
    }

    /**
     * Maps a direction code to x and y steps: 1 gives y +10, 2 gives y -10, 3 gives x -5 and 6
     * gives x +5. 4, 5, 7 and 8 combine x ±5 with y ±10.
     */
    @Deprecated
    public void sendPTZCMDShort(int direction, int value) {
        // 方向值映射为 x/y 步进
        int dirX = 0;
        int dirY = 0;
        // Any other direction leaves both steps 0, and the command is still sent.
        switch (direction) {
            case 1: {
                dirY = 10;
                break;
            }

            case 2: {
                dirY = -10;
                break;
            }

            case 3: {
                dirX = -5;
                break;
            }

            case 6: {
                dirX = 5;
                break;
            }

            case 4: {
                dirX = -5;
                dirY = 10;
                break;
            }

            case 5: {
                dirX = -5;
                dirY = -10;
                break;
            }

            case 7: {
                dirX = 5;
                dirY = 10;
                break;
            }

            case 8: {
                dirX = 5;
                dirY = -10;
                break;
            }

            default:
                break;
        }

        TGLog.i(getTag(), uid + " [sendPTZCMDShort] x = " + dirX + ", y = " + dirY);
        // value is sent as the y step size; the x step size is 0.
        sendPTZCMDShort(dirX, dirY, 0, value);
    }

    @Deprecated
    public void get2LensesCapZoomCMD() {
        // The payload is 8 zero bytes.
        sendIOCtrl(1106, new byte[8]);
    }

    @Deprecated
    public void getBatteryStatusCMD() {
        sendIOCtrl(1062, new byte[]{0});
    }

    @Deprecated
    public void getPrimaryViewCmd() {
        sendIOCtrl(1088, new byte[]{0});
    }

    @Deprecated
    public void getSignalLevelCMD() {
        sendIOCtrl(1064, new byte[]{0});
    }

    @Deprecated
    public void getWatchPosCMD() {
        sendIOCtrl(1112, new byte[8]);
    }

    @Deprecated
    public void getZoomOr2LensesCMD() {
        getZoomOr2LensesCMD(0);
    }

    /**
     * value is written into a 4-byte little-endian payload; the no-argument form sends 0.
     */
    @Deprecated
    public void getZoomOr2LensesCMD(int value) {
        byte[] data = new byte[4];
        // For example, 1 becomes the bytes 01 00 00 00.
        System.arraycopy(Packet.intToByteArray_Little(value), 0, data, 0, 4);
        sendIOCtrl(1034, data);
    }

    @Deprecated
    public void set2LensesCmd(float zoom) {
        // Passes -1 for the first two positions and sets only the zoom.
        sendIOCtrl(1032, AVIOCTRLDEFs.Tcis_SetPtzPosReq.parseContent(-1.0F, -1.0F, zoom, 0, 1));
    }

    @Deprecated
    public void setAlarmLightStateCMD(int state) {
        sendIOCtrl(1090, AVIOCTRLDEFs.Tcis_AlarmLightState.parseContent(state));
    }

    @Deprecated
    public void setCloseCMD(int status) {
        sendIOCtrl(1044, AVIOCTRLDEFs.Tcis_SetCameraStatus.parseContent(status));
    }

    @Deprecated
    public void setDoorBellCallAnswer(int answer) {
        TGLog.i(getTag(), uid + " [setDoorBellCallAnswer] " + answer);
        sendIOCtrl(1104, AVIOCTRLDEFs.Tcis_AnswerToCall.parseContent(answer));
    }

    /**
     * Also cancels any pending leave-setup timer, so the device stays in setup until a leave
     * command is sent.
     */
    @Deprecated
    public void setEnterSetupCMD() {
        sendIOCtrl(824, new byte[1]);
        TGThreadPool.getMainHandler().removeCallbacks(lowPowDeviceLeavfEnterRunnable);
    }

    /**
     * Also cancels the pre-connect timer, so a leave sent from startShow is not followed by a
     * second one.
     */
    @Deprecated
    public void setLeaveSetupCMD() {
        sendIOCtrl(822, new byte[1]);
        TGThreadPool.getMainHandler().removeCallbacks(lowPowDeviceLeavfEnterRunnable);
    }

    /**
     * Shares the payload builder with setCloseCMD but uses type 1058.
     */
    @Deprecated
    public void setLedStatusCMD(int status) {
        sendIOCtrl(1058, AVIOCTRLDEFs.Tcis_SetCameraStatus.parseContent(status));
    }

    @Deprecated
    public void setMicrophoneCMD(int status) {
        sendIOCtrl(32820, AVIOCTRLDEFs.Tcis_SetMicroPhoneReq.parseContent(status));
    }

    @Deprecated
    public void setPrimaryViewCmd(int view) {
        sendIOCtrl(1086, AVIOCTRLDEFs.Tcis_SetPrimaryView.parseContent(view));
    }

    /**
     * Starts the main live view. It sets the running flags, leaves setup on a low-power
     * pre-connect, applies any fixed channel, and queues the video and audio start commands unless
     * sendPwd already bundled them. It also cancels the merge timeout, creates the receive threads
     * if needed, and purges their pending messages.
     */
    public void startShow() {
        TGLog.i(getTag(), "startShow");
        TGLog.d(getTag(), "ThreadCS2Video startShow");
        String logText = String.format("P2P_LIVE_SHOW_START  p2p:%s uuid:%s recTime:%s", p2pid,
                uid, DateUtil.getHmss());
        BizLogWrapper.uploadLogN("P2p_live", logText);
        TGLog.d(getTag(), logText);

        // Flags are set before the commands are queued, so frames that arrive quickly are not
        // discarded by receivers that check them.
        isRunningRecvVideoThread = true;
        isRunningRecvAudioThread = true;
        startShowLeaveSetup();

        // When the fixed channel is the mini channel, the mini flag is set too; no mini start
        // command is sent here.
        if (specifyVideoChannel != -1) {
            avChannel = specifyVideoChannel;

            if (specifyVideoChannel == ChannelModeVideoMini) {
                isRunningRecvVideoMiniThread = true;
            }
        }

        ConsoleEvents.Level level = ConsoleEvents.Level.INFO;
        String devid = uid;
        String message = "start-show";
        String value = avChannel + ", " + cameraIndex;
        ConsoleEvents.enqueue(level, devid, message, value);

        TGLog.i(getTag(), uid + " [startShow] avChannel = " + avChannel + " " + "isSendPwdWithLiveShow:" + isSendPwdWithLiveShow);
        TGLog.i(getTag(), uid + " [startShow] cameraIndex = " + cameraIndex);
        // With a merged password the start commands are already queued, so sending them again is
        // skipped.
        if (!isSendPwdWithLiveShow) {
            sendIOCtrl(511, getStartShowContent());
            sendIOCtrl(768, getStartShowAudioContent());
            startLiveShowTime = System.currentTimeMillis();
            Statistics.INSTANCE.create("client_media_control", "启动实时传输").deviceId(uid).ext("摄像头序号=" + cameraIndex + ", 出图指令已发 , 通道号 = " + avChannel).enqueue();
        }

        // Cancelling here is what stops the merge timeout from calling stopShow.
        TGThreadPool.getMainHandler().removeCallbacks(sendPwdWithLiveShow);
        isSendPwdWithLiveShow = false;

        isPlaybackPause = false;

        // Threads are reused across start and stop; a new one is made only after quitThread has
        // nulled the field.
        if (recvVideoThread == null) {
            recvVideoThread = new CameraHandlerThread("CS2Video-thread-" + SystemClock.currentThreadTimeMillis());
            recvVideoThread.start();
            // HandlerThread.getLooper waits until the started thread has prepared its looper, so
            // the handler can be bound right after start.
            recvVideoHandler = new CameraHandler(recvVideoThread.getLooper());
        }
        if (recvAudioThread == null) {
            recvAudioThread = new CameraHandlerThread("CS2Audio-thread-" + SystemClock.currentThreadTimeMillis());
            recvAudioThread.start();
            recvAudioHandler = new CameraHandler(recvAudioThread.getLooper());
        }
        // Drops messages left from a previous show before new frames arrive.
        recvVideoHandler.removeCallbacksAndMessages(null);
        recvAudioHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets only the mini flag and queues the mini start (camera index 1); it creates no thread and
     * does not use recvVideoMiniHandler.
     */
    public void startShowMini() {
        TGLog.i(getTag(), "ThreadCS2Video startShowMini");
        isRunningRecvVideoMiniThread = true;
        sendIOCtrl(511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getAvChannelMini(), 1));
        startLiveShowTime = System.currentTimeMillis();
        Statistics.INSTANCE.create("client_media_control", "启动实时传输").ext("摄像头序号=" + cameraIndex + ", 出图指令已发 , 通道号 = " + getAvChannelMini()).deviceId(uid).enqueue();
    }

    /**
     * Only a low-power device in pre-connect leaves setup when a view starts.
     */
    public void startShowLeaveSetup() {
        if (lowPowerDevice && isPreConnect()) {
            setLeaveSetupCMD();
        }
    }

    /**
     * Stops the main live view. It queues stop-video for avChannel and cameraIndex and stop-audio,
     * cancels the merge timeout, clears the flags and purges pending messages. The receive threads
     * are kept running for the next startShow.
     */
    public void stopShow() {
        TGLog.i(getTag(), "stopShow");
        isSendPwdWithLiveShow = false;
        if (specifyVideoChannel != -1) {
            avChannel = specifyVideoChannel;

            if (specifyVideoChannel == ChannelModeVideoMini) {
                isRunningRecvVideoMiniThread = false;
            }
        }

        // Type 767 also resets the first-frame latency stamp in sendIOCtrl.
        sendIOCtrl(767, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getAvChannel(), cameraIndex));
        sendIOCtrl(769, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getAudioChannel(), 0));
        Statistics.INSTANCE.create("client_media_control", "停止实时传输").ext("摄像头序号=" + cameraIndex).deviceId(uid).enqueue();
        TGThreadPool.getMainHandler().removeCallbacks(sendPwdWithLiveShow);
        // Cleared after the stop commands are queued, so receivers stop handling frames from here
        // on.
        isRunningRecvVideoThread = false;
        isRunningRecvAudioThread = false;
        if (null != recvVideoHandler) {
            recvVideoHandler.removeCallbacksAndMessages(null);
        }
        if (null != recvAudioHandler) {
            recvAudioHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stops the mini stream with camera index 1, matching startShowMini.
     */
    public void stopShowMini() {
        sendIOCtrl(767, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getAvChannelMini(), 1));
        isRunningRecvVideoMiniThread = false;

        if (recvVideoMiniHandler != null) {
            recvVideoMiniHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * date must be a "yyyy-MM-dd" string. The request covers that whole day, from 00:00:00 to
     * 23:59:59, in milliseconds, using type 32768.
     */
    public void playback_GetRecordList(String date) {
        String startTime = String.format("%s 00:00:00", date);
        String endTime = String.format("%s 23:59:59", date);
        // The millisecond values come from DateUtil, which parses in its own time zone.
        long startMillis = DateUtil.string2Millis(startTime, "yyyy-MM-dd HH:mm:ss");
        long endMillis = DateUtil.string2Millis(endTime, "yyyy-MM-dd HH:mm:ss");
        TGLog.d(getTag(), uid + " playback_GetRecordList " + date);
        sendIOCtrl(32768, AVIOCTRLDEFs.SMsgAVIoctrlExListEventReq.parseContent(startMillis, endMillis, 0, (byte) 0));
    }

    /**
     * Starts playback in the default mode (flag 0) on channel 0.
     */
    public void playback_PlayRecord(long startDateTime) {
        playback_PlayRecord(startDateTime, false, 0);

    }


    /**
     * Control value 1 is named RECORD_PLAY_STOP in getCmdInfo.
     */
    public void playback_Stop(int channel) {
        TGLog.d(getTag(), uid + " playback_Stop channel:" + channel);
        sendIOCtrl(794, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(avIndex_P, 1, 0, 0L, channel));
    }

    /**
     * Sends the stop once per session; playback_PlayRecord clears the guard.
     */
    public void playback_Stop() {
        if (isPlaybackStop) {
            return;
        }
        isPlaybackStop = true;
        TGLog.d(getTag(), uid + " playback_Stop");
        playback_Stop(0);
    }

    /**
     * Sets the local flag only; no pause command is sent to the device.
     */
    public void playback_Pause() {
        if (isPlaybackPause) {
            return;
        }
        isPlaybackPause = true;
    }

    /**
     * Empty hooks.
     */
    public void playback_clearBuffer() {
    }

    public void live_clearBuffer() {
    }

    /**
     * Applies the speed to channel 0; the logged rate is the value before the halving in the
     * two-argument form.
     */
    public void playback_speed(int rate) {
        TGLog.i("CameraLog", uid + " [playback_speed] rate (fixed) = " + rate);
        playback_speed(rate, 0);
    }

    /**
     * Clears the pause and stop guards, then queues a 794 command with control value 16
     * (RECORD_PLAY_START in getCmdInfo), the start time and the channel.
     */
    public void playback_PlayRecord(long startDateTime, boolean useIOTYPE, int channel) {
        isPlaybackPause = false;
        isPlaybackStop = false;
        Log.i(getTag(), uid + " playback_PlayRecord time: " + DateUtil.getStrToTime(startDateTime) + " channel:" + channel);
        Statistics.INSTANCE.create("client_media_control", "开始本地回放").deviceId(uid).ext("跳转到时间点: " + DateUtil.getStrToTime(startDateTime)).enqueue();
        int playIndex = 0;
        // The four flag bytes are read as a little-endian int, so useIOTYPE gives playIndex 2 and
        // otherwise 0.
        byte[] flag = new byte[4];
        flag[3] = 0x00;
        flag[2] = 0x00;
        flag[1] = 0x00;
        if (useIOTYPE) {
            flag[0] = 0x02;
        } else {
            flag[0] = 0x00;
        }
        playIndex = Packet.byteArrayToInt_Little(flag);

        sendIOCtrl(794, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(avIndex_P, 16, playIndex, startDateTime, channel));
    }

    /**
     * Halved by an arithmetic shift: 4 becomes 2 and 1 becomes 0. A negative value rounds down, so
     * -3 becomes -2.
     */
    public void playback_speed(int rate, int channel) {
        // 下发给设备的倍速值为传入值除以2
        rate = rate >> 1;
        TGLog.i("CameraLog", uid + " [playback_speed] rate (fixed) = " + rate);

        // Control value 4 is named PLAY_FORWARD in getCmdInfo; the halved rate goes in the index
        // field.
        sendIOCtrl(794, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(avIndex_P, 4, rate, 0L, channel));
    }

    /**
     * Empty hook that receives playback replies (type 795) from recvIOCtrlFromDeviceContentHandle.
     */
    public void playbackControl(int ioType, byte[] buffer) {
    }

    /**
     * Flags are set before the subclass starts its playback threads, so those loops begin running.
     */
    public void playback_startShow() {
        isRunningRecvAudioThread_P = true;
        isRunningRecvVideoThread_P = true;
        playBackRecvThread();
    }

    public void playback_stopShow() {
        playback_stopShow(0);
    }

    /**
     * Only channel 0 clears the playback flags; stopping another channel sends the stop command
     * but leaves the loops running.
     */
    public void playback_stopShow(int channel) {
        TGLog.d(getTag(), uid + " playback_stopShow");

        if (channel == 0) {
            isRunningRecvAudioThread_P = false;
            isRunningRecvVideoThread_P = false;
        }
        sendIOCtrl(794, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(avIndex_P, 1, 0, 0L, channel));
        Statistics.INSTANCE.create("client_media_control", "停止本地回放")
                .deviceId(uid)
                .enqueue();

        if (playbackVideoHandler != null) {
            playbackVideoHandler.removeCallbacksAndMessages(null);
        }

        if (playbackAudioHandler != null) {
            playbackAudioHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Starts one channel of a multi-channel view. It records channel to camera index, queues start
     * video unless sendPwd bundled it, and creates a per-channel thread and handler once. It then
     * purges that handler, marks the channel showing and starts the shared audio receiver, with
     * the audio start command sent only once.
     */
    public void startLiveShow(int expectAvChannel, int expectCameraIndex) {
        TGLog.i("CameraLog", uid + " [startLiveShow] expectVideoTransportChannel = " + expectAvChannel + " , expectCameraIndex = " + expectCameraIndex);
        startShowLeaveSetup();

        // stopLiveShow needs this mapping to build the matching stop payload.
        channelToCameraIndexMap.put(expectAvChannel, expectCameraIndex);

        // Keyed by camera index. A bundled start is consumed once, and later calls send normally.
        if (!channelMergeCameraIndexMap.containsKey(expectCameraIndex)) {
            sendIOCtrl(511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(expectAvChannel, expectCameraIndex));
        } else {
            channelMergeCameraIndexMap.remove(expectCameraIndex);
        }

        startLiveShowTime = System.currentTimeMillis();
        Statistics.INSTANCE.create("client_media_control", "启动实时传输").deviceId(uid).ext("摄像头序号=" + cameraIndex + ", 出图指令已发 , 通道号 = " + expectAvChannel).enqueue();

        TGThreadPool.getMainHandler().removeCallbacks(sendPwdWithLiveShow);
        isSendPwdWithLiveShow = false;

        // The thread and handler are created only when the channel has none, so repeated starts
        // reuse them.
        if (!videoThreadMap.containsKey(expectAvChannel)) {
            final String tag = "CS2Video-" + "MultiChannel-" + expectAvChannel + "-" + expectCameraIndex + "-" + SystemClock.currentThreadTimeMillis();
            CameraHandlerThread thread = new CameraHandlerThread(tag);
            thread.start();

            final CameraHandler handler = new CameraHandler(thread.getLooper());
            videoThreadMap.put(expectAvChannel, thread);
            videoHandlerMap.put(expectAvChannel, handler);
        }

        // Purged even when just created, so stale frames from an earlier show of this channel are
        // dropped.
        CameraHandler handler = videoHandlerMap.get(expectAvChannel);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // isChannelShowing reports true from here until stopLiveShow.
        channelShowing.put(expectAvChannel, true);

        // Audio is shared by all channels, so this flag is not per channel.
        isRunningRecvAudioThread = true;

        // 仅在未发送过出音指令时发送一次
        if (!hasSendAudioCommand) {
            // hasSendAudioCommand keeps a second channel's start from resending the audio start.
            sendIOCtrl(768, getStartShowAudioContent());
            hasSendAudioCommand = true;
        }

        // The shared audio thread is created here if startShow has not created it.
        if (recvAudioThread == null) {
            recvAudioThread = new CameraHandlerThread("CS2Audio-thread-" + SystemClock.currentThreadTimeMillis());
            recvAudioThread.start();
            recvAudioHandler = new CameraHandler(recvAudioThread.getLooper());
        }

        recvAudioHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops one channel. It queues stop-video with the recorded camera index and stop-audio,
     * removes and quits the channel's thread, and turns off the shared audio flag. Stopping any
     * one channel therefore stops audio for all channels.
     */
    public void stopLiveShow(int expectAvChannel) {
        TGLog.i(getTag(), uid + " [stopLiveShow] expectAvChannel = " + expectAvChannel);

        // Defaults to 0 when the channel was never started with startLiveShow.
        int expectCameraIndex = 0;
        if (channelToCameraIndexMap.containsKey(expectAvChannel)) {
            expectCameraIndex = channelToCameraIndexMap.get(expectAvChannel);
        }

        channelShowing.put(expectAvChannel, false);

        sendIOCtrl(767, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(expectAvChannel, expectCameraIndex));
        sendIOCtrl(769, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getAudioChannel(), 0));

        // Reset so the next startLiveShow sends the audio start again.
        hasSendAudioCommand = false;

        // The handler is removed and purged before its thread is quit.
        if (videoHandlerMap.containsKey(expectAvChannel)) {
            CameraHandler handler = videoHandlerMap.remove(expectAvChannel);
            handler.removeCallbacksAndMessages(null);
        }

        // quitSafely lets messages that are already due finish before this channel's looper ends.
        if (videoThreadMap.containsKey(expectAvChannel)) {
            CameraHandlerThread thread = videoThreadMap.remove(expectAvChannel);
            if (thread != null) {
                TGLog.i(getTag(), uid + " [stopLiveShow] thread.quitSafely()");
                try {
                    thread.quitSafely();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Cleared after the stop commands are queued.
        isRunningRecvAudioThread = false;
        if (null != recvAudioHandler) {
            recvAudioHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sets the send flag and starts the monitor before queuing type 818 (START_TALK). If the
     * device answers with a type 1 error 3 for 818, startSpeakingOld sends type 848 instead.
     */
    public void startSpeaking() {
        TGLog.i(getTag(), uid + " [startSpeaking] ");
        isRunningSendAudioThread = true;
        audioSendMonitor.start();
        sendIOCtrl(818, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getSendAudioChannel(), 0));
    }

    /**
     * Fallback talk start with type 848; it also sets the flag and starts the monitor again.
     */
    public void startSpeakingOld() {
        TGLog.i(getTag(), uid + " [startSpeakingOld] ");
        isRunningSendAudioThread = true;
        audioSendMonitor.start();
        sendIOCtrl(848, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getSendAudioChannel(), 0));
    }

    /**
     * Sends type 849 with an 8-byte zero payload, whichever start command was used.
     */
    public void stopSpeaking() {
        sendIOCtrl(849, new byte[8]);
        isRunningSendAudioThread = false;
        audioSendMonitor.stop();
    }

    /**
     * Payload for the start and stop commands: the current avChannel and cameraIndex.
     */
    public byte[] getStartShowContent() {
        return AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getAvChannel(), cameraIndex);
    }

    /**
     * Same as getStartShowContent but with a caller-chosen camera index.
     */
    public byte[] getStartShowContent(int sharedCameraIndex) {
        return AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getAvChannel(), sharedCameraIndex);
    }

    /**
     * Audio payload: the receive-audio channel and 0.
     */
    public byte[] getStartShowAudioContent() {
        return AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(getAudioChannel(), 0);
    }

    /**
     * Takes raw 16-bit PCM, encodes it to G.711 A-law and passes it on with the sample count and
     * timestamp to the subclass sender. It also feeds the capture assistant and, while speaking,
     * the send monitor.
     */
    public void sendAudioData(byte[] pcmRawAudio, int timestamp) {
        // Any error from the capture assistant is swallowed so it cannot stop audio from being
        // sent.
        try {
            MediaCaptureAssistant assistant = MediaCaptureAssistant.INSTANCE;
            if (assistant.getEnabled()) {
                assistant.enqueueSentAudio(pcmRawAudio);
            }
        } catch (Throwable e) {
            // ignore
        }
        // A negative send channel is only logged; the data is still encoded and passed on.
        if (getSendAudioChannel() < 0) {
            TGLog.d(getTag(), uid + " sendAudioThread  %d", getSendAudioChannel());
        }

        if (pcmRawAudio == null) {
            return;
        }

        // Two bytes per sample, so 640 bytes of PCM are 320 samples.
        int numberOfSamples = pcmRawAudio.length / 2;

        byte[] g711a = audioPacketG711a(pcmRawAudio);

        // The monitor is fed only while talking, even though the data is sent either way.
        if (isRunningSendAudioThread) {
            audioSendMonitor.onAudioSend(timestamp, pcmRawAudio.length, g711a != null ? g711a.length : 0);
        }

        sendAudioData(g711a, numberOfSamples, timestamp);
    }

    /**
     * Adds status, ids and addresses to the caller's map, which is changed in place. It also
     * records network and connection info for latency tracking, and closes the business event with
     * the map as JSON.
     */
    public void uploadP2pConnected(HashMap<String, String> map) {
        map.put("status", "success");
        map.put("uid", uid);
        map.put("sessionId", String.valueOf(sessionID));
        map.put("myWanIp", myWanIP);
        map.put("remoteIp", remoteIp);
        map.put("p2pMode", mode);
        RenderLatencyMonitorManager.recordNetworkAssociationTimeMs(uid, System.currentTimeMillis());
        RenderLatencyMonitorManager.recordConnectInfo(uid, mode, remoteIp);
        TGLog.i(getTag(), getTag() + " " + JSON.toJSONString(map));
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "connect-status-success-info", JSON.toJSONString(map));
        BizLogWrapper.uploadEventEnd("p2p_connect", JSON.toJSONString(map));
    }

    /**
     * Marks the caller's map as failed, adds uid, and closes the named business event with the map
     * as JSON.
     */
    public void uploadP2pFailed(String event, HashMap<String, String> map) {
        map.put("status", "failed");
        map.put("uid", uid);
        TGLog.i(getTag(), getTag() + " " + JSON.toJSONString(map));
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "connect-status-failed-info", JSON.toJSONString(map));
        BizLogWrapper.uploadEventEnd(event, JSON.toJSONString(map));
    }

    /**
     * Adds a playback action name to the type name for 794 messages. For example, bytes 4 to 7
     * holding 16 give "IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL RECORD_PLAY_START ".
     */
    public String getCmdInfo(IOCtrlMsg msg) {
        String info = getCmdInfo(msg.ioType);
        if (msg.ioType == 794) {
            byte[] buffer = msg.ioCtrlBuf;
            if (buffer != null && buffer.length > 0) {
                // Reads a little-endian int at offset 4, but the guard only checks that the buffer
                // is non-empty. An unlisted value leaves the tag empty.
                int playCommand = Packet.byteArrayToInt_Little(buffer, 4);
                String areaTag = "";
                if (playCommand == 16) {
                    areaTag = "RECORD_PLAY_START";
                } else if (playCommand == 1) {
                    areaTag = "RECORD_PLAY_STOP";
                } else if (playCommand == 0) {
                    areaTag = "RECORD_PLAY_PAUSE";
                } else if (playCommand == 8) {
                    areaTag = "PLAY_RESUME";
                } else if (playCommand == 4) {
                    areaTag = "PLAY_FORWARD";
                }
                return String.format("%s %s ", info, areaTag);
            }
        }
        return info;
    }

    /**
     * Maps command types to names for logs. Any type not listed returns "Unknow!".
     */
    public String getCmdInfo(int cmd) {
        switch (cmd) {
            case 848:
                return "IOTYPE_USER_IPCAM_SPEAKERSTART";
            case 849:
                return "IOTYPE_USER_IPCAM_SPEAKERSTOP";
            case 255:
                return "IOTYPE_INNER_SND_DATA_DELAY";
            case 784:
                return "IOTYPE_USER_IPCAM_SETRECORD_REQ";
            case 785:
                return "IOTYPE_USER_IPCAM_SETRECORD_RESP";
            case 786:
                return "IOTYPE_USER_IPCAM_GETRECORD_REQ";
            case 787:
                return "IOTYPE_USER_IPCAM_GETRECORD_RESP";
            case 788:
                return "IOTYPE_USER_IPCAM_SETRCD_DURATION_REQ";
            case 789:
                return "IOTYPE_USER_IPCAM_SETRCD_DURATION_RESP";
            case 790:
                return "IOTYPE_USER_IPCAM_GETRCD_DURATION_REQ";
            case 791:
                return "IOTYPE_USER_IPCAM_GETRCD_DURATION_RESP";
            case 792:
                return "IOTYPE_USER_IPCAM_LISTEVENT_REQ";
            case 793:
                return "IOTYPE_USER_IPCAM_LISTEVENT_RESP";
            case 794:
                return "IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL";
            case 795:
                return "IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL_RESP";
            case 822:
                return "TCI_CMD_LEAVE_SETUP";
            case 824:
                return "TCI_CMD_ENTER_SETUP";
            case 826:
                return "TCI_CMD_SET_MDAREA_STATE";
            case 828:
                return "TCI_CMD_GET_MDAREA_STATE";
            case 896:
                return "IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_REQ";
            case 897:
                return "IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_RESP";
            case 912:
                return "IOTYPE_USER_IPCAM_GET_FLOWINFO_REQ";
            case 913:
                return "IOTYPE_USER_IPCAM_GET_FLOWINFO_RESP";
            case 914:
                return "IOTYPE_USER_IPCAM_CURRENT_FLOWINFO";
            case 928:
                return "IOTYPE_USER_IPCAM_GET_TIMEZONE_REQ";
            case 929:
                return "IOTYPE_USER_IPCAM_GET_TIMEZONE_RESP";
            case 944:
                return "IOTYPE_USER_IPCAM_SET_TIMEZONE_REQ";
            case 945:
                return "IOTYPE_USER_IPCAM_SET_TIMEZONE_RESP";
            case 1024:
                return "IOTYPE_USER_IPCAM_GET_EVENTCONFIG_REQ";
            case 1025:
                return "IOTYPE_USER_IPCAM_GET_EVENTCONFIG_RESP";
            case 1026:
                return "IOTYPE_USER_IPCAM_SET_EVENTCONFIG_REQ";
            case 1027:
                return "IOTYPE_USER_IPCAM_SET_EVENTCONFIG_RESP";
            case 1061:
                return "TCI_CMD_GET_LED_STATUS_RESP";
            case 1062:
                return "TCI_CMD_GET_BATTERY_STATUS_RESP";
            case 1063:
                return "TCI_CMD_GET_BATTERY_STATUS_REQ";
            case 1068:
                return "TCI_CMD_GET_MAX_AWAKE_TIME_REQ";
            case 1069:
                return "TCI_CMD_GET_MAX_AWAKE_TIME_RESP";
            case 4096:
                return "IOTYPE_USER_IPCAM_PTZ_SHORT_COMMAND";
            case 4097:
                return "IOTYPE_USER_IPCAM_PTZ_COMMAND";
            case 4098:
                return "IOTYPE_USER_IPCAM_RECEIVE_FIRST_IFRAME";
            case 8191:
                return "IOTYPE_USER_IPCAM_EVENT_REPORT";
            case 32768:
                return "IOTYPE_USEREX_IPCAM_LISTEVENT_REQ";
            case 32769:
                return "IOTYPE_USEREX_IPCAM_LISTEVENT_RESP";
            case 32770:
                return "IOTYPE_USEREX_IPCAM_CHECK_PASSWORD_REQ";
            case 32771:
                return "IOTYPE_USEREX_IPCAM_CHECK_PASSWORD_RESP";
            case 32784:
                return "IOTYPE_USEREX_IPCAM_DEV_REBOOT_REQ ";
            case 32785:
                return "IOTYPE_USEREX_IPCAM_DEV_REBOOT_RESP";
            case 32786:
                return "IOTYPE_USEREX_IPCAM_GET_DOUBLELIGHT_REQ";
            case 32787:
                return "IOTYPE_USEREX_IPCAM_GET_DOUBLELIGHT_RESP";
            case 32788:
                return "IOTYPE_USEREX_IPCAM_SET_DOUBLELIGHT_REQ";
            case 32789:
                return "IOTYPE_USEREX_IPCAM_SET_DOUBLELIGHT_RESP ";
            case 32790:
                return "IOTYPE_USEREX_IPCAM_GET_DAYNIGHT_REQ ";
            case 32791:
                return "IOTYPE_USEREX_IPCAM_GET_DAYNIGHT_RESP";
            case 32792:
                return " IOTYPE_USEREX_IPCAM_SET_DAYNIGHT_REQ";
            case 32793:
                return " IOTYPE_USEREX_IPCAM_SET_DAYNIGHT_RESP";
            case 32800:
                return " IOTYPE_USEREX_IPCAM_GET_MOTION_TRACKER_REQ";
            case 32801:
                return " IOTYPE_USEREX_IPCAM_GET_MOTION_TRACKER_RESP";
            case 32802:
                return " IOTYPE_USEREX_IPCAM_SET_MOTION_TRACKER_REQ";
            case 32803:
                return " IOTYPE_USEREX_IPCAM_SET_MOTION_TRACKER_RESP";
            case 32804:
                return " IOTYPE_USEREX_IPCAM_GET_FEATURE_REQ";
            case 32805:
                return " IOTYPE_USEREX_IPCAM_GET_FEATURE_RESP";
            case 511:
                return "IOTYPE_USER_IPCAM_START";
            case 512:
                return "IOTYPE_USER_IPCAM_SEND_META_START";
            case 513:
                return "IOTYPE_USER_IPCAM_SEND_META_STOP";
            case 528:
                return "IOTYPE_USER_IPCAM_PUSH_STREAMING_START";
            case 529:
                return "IOTYPE_USER_IPCAM_PUSH_STREAMING_START_RESP";
            case 530:
                return "IOTYPE_USER_IPCAM_PUSH_STREAMING_FINISH";
            case 531:
                return "IOTYPE_USER_IPCAM_PUSH_STREAMING_FINISH_RESP";
            case 532:
                return "IOTYPE_USER_IPCAM_PUSH_STREAMING_CLOSE";
            case 767:
                return "IOTYPE_USER_IPCAM_STOP";
            case 768:
                return "IOTYPE_USER_IPCAM_AUDIOSTART";
            case 769:
                return "IOTYPE_USER_IPCAM_AUDIOSTOP";
            case 800:
                return "IOTYPE_USER_IPCAM_SETSTREAMCTRL_REQ";
            case 801:
                return "IOTYPE_USER_IPCAM_SETSTREAMCTRL_RESP";
            case 802:
                return "IOTYPE_USER_IPCAM_GETSTREAMCTRL_REQ";
            case 803:
                return "IOTYPE_USER_IPCAM_GETSTREAMCTRL_RESP";
            case 804:
                return "IOTYPE_USER_IPCAM_SETMOTIONDETECT_REQ";
            case 805:
                return "IOTYPE_USER_IPCAM_SETMOTIONDETECT_RESP";
            case 806:
                return "IOTYPE_USER_IPCAM_GETMOTIONDETECT_REQ";
            case 807:
                return "IOTYPE_USER_IPCAM_GETMOTIONDETECT_RESP";
            case 808:
                return "TCI_CMD_SET_DEFENCE_REQ";
            case 809:
                return "TCI_CMD_SET_DEFENCE_RESP";
            // 810 and 811 return the same name.
            case 810:
            case 811:
                return "TCI_CMD_GET_DEFENCE_REQ";
            case 815:
                return "TCI_CMD_GET_AI_RESP";
            case 816:
                return "IOTYPE_USER_IPCAM_DEVINFO_REQ";
            case 817:
                return "IOTYPE_USER_IPCAM_DEVINFO_RESP";
            case 818:
                return "TCI_CMD_START_TALK";
            case 819:
                return "IOTYPE_USER_IPCAM_SETPASSWORD_RESP";
            case 832:
                return "IOTYPE_USER_IPCAM_LISTWIFIAP_REQ";
            case 833:
                return "IOTYPE_USER_IPCAM_LISTWIFIAP_RESP";
            case 834:
                return "IOTYPE_USER_IPCAM_SETWIFI_REQ";
            case 835:
                return "IOTYPE_USER_IPCAM_SETWIFI_RESP";
            case 836:
                return "IOTYPE_USER_IPCAM_GETWIFI_REQ";
            case 837:
                return "IOTYPE_USER_IPCAM_GETWIFI_RESP";
            case 838:
                return "IOTYPE_USER_IPCAM_SETWIFI_REQ_2";
            case 839:
                return "IOTYPE_USER_IPCAM_GETWIFI_RESP_2";
            case 864:
                return "IOTYPE_USER_IPCAM_SET_ENVIRONMENT_REQ";
            case 865:
                return "IOTYPE_USER_IPCAM_SET_ENVIRONMENT_RESP";
            case 866:
                return "IOTYPE_USER_IPCAM_GET_ENVIRONMENT_REQ";
            case 867:
                return "IOTYPE_USER_IPCAM_GET_ENVIRONMENT_RESP";
            case 880:
                return "IOTYPE_USER_IPCAM_SET_VIDEOMODE_REQ";
            case 881:
                return "IOTYPE_USER_IPCAM_SET_VIDEOMODE_RESP";
            case 882:
                return "IOTYPE_USER_IPCAM_GET_VIDEOMODE_REQ";
            case 883:
                return "IOTYPE_USER_IPCAM_GET_VIDEOMODE_RESP";
            default:
                break;
        }

        // Returned for every unlisted type, including negative values.
        return "Unknow!";
    }

    /**
     * A non-static inner HandlerThread that adds only the Serializable marker. Each instance holds
     * a reference to its Camera.
     */
    public class CameraHandlerThread extends HandlerThread implements Serializable {
        public CameraHandlerThread(String name) {
            super(name);
        }

        public CameraHandlerThread(String name, int priority) {
            super(name, priority);
        }
    }

    /**
     * A non-static inner Thread used for the two control loops; it adds nothing but the
     * Serializable marker.
     */
    public class CameraThread extends Thread implements Serializable {
        public CameraThread(Runnable runnable) {
            super(runnable);
        }
    }

    /**
     * A Handler bound to a given looper, used with the receive threads; startShow, stopShow and
     * the channel methods purge its messages.
     */
    public class CameraHandler extends Handler implements Serializable {
        public CameraHandler(Looper looper) {
            super(looper);
        }
    }

}
