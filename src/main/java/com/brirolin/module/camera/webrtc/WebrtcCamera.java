/*
 * Runs one camera session over WebRTC, using RtcIProcess as the signalling channel and a
 * WebrtcBuffer to hold connection status, command packets and media frames. startConnect makes a
 * fresh offerId and builds a Peer through handleOnMessage("init"). It then blocks on the buffer
 * for the device's answer and the next status: status 2 marks the session connected, and any other
 * result reports failure and downgrade. Incoming signalling is filtered by offerId, Base64-decoded
 * and dispatched to Command objects, while sendMessage packs outgoing offers and candidates. Every
 * send and read finds its Peer through the current offerId, so offerId, peers and webrtcBuffer are
 * the state shared by all paths.
 */
package com.brirolin.module.camera.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.brirolin.base.toolkit.DateUtil;
import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.NetworkUtil;
import com.brirolin.base.toolkit.NotProguard;
import com.brirolin.base.toolkit.StringUtils;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.brirolin.iot.core.data.statistics.Statistics;
import com.brirolin.module.camera.webrtc.command.Command;
import com.brirolin.module.camera.webrtc.command.Commands;
import com.tg.app.camera.IOCtrlMsg;
import com.tg.app.camera.P2pCamera;
import com.tg.app.util.BizLogWrapper;
import com.tg.appcommon.android.Packet;
import com.tg.appcommon.android.TGLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

/**
 * Registered as the signalling listener for its uid, it also receives channel data from each Peer
 * through the buffer callback and plugs WebRTC transport into the P2pCamera read, send and session
 * hooks.
 */
@NotProguard
public class WebrtcCamera extends P2pCamera implements ClientListener, RtcIProcessListener, OnWebrtcBufferCallback {

    public static final int RTC_SUCCESSFUL = 17;

    public static final String TAG = "WebrtcCamera";

    private long startMS;

    /**
     * Peers keyed by offerId; only the entry for the current offerId is ever looked up, and older
     * entries are closed and dropped by clearOldIceConnect.
     */
    private ConcurrentHashMap<String, Peer> peers = new ConcurrentHashMap<>();

    private final int CONNECTION_STATE_CREATE_OFFER = 0x10;

    /**
     * Pushed into webrtcBuffer's status when the device's answer arrives; startConnect compares
     * its first awaited status against it.
     */
    private final int CONNECTION_STATE_ANSWER = 0x11;

    /**
     * Set only after a successful startConnect; once true, a signalling disconnect no longer tears
     * down the ICE session.
     */
    private boolean hasConnected = false;

    private PeerConnectionFactory factory;

    private String name;

    /**
     * Filled once in the constructor and reused as the ICE server list of every PeerConnection
     * this camera creates.
     */
    private LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();

    /**
     * A random 12-character id per connection attempt; signalling messages carrying any other id
     * are ignored, and it becomes null after sessionRtcClose so late messages are dropped.
     */
    public volatile String offerId;

    /**
     * Its pending callbacks are discarded when an offer is handled and at the start of each
     * connect attempt.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Tracks the signalling channel state reported through receivedEvent; connect attempts stop
     * early while it is false.
     */
    private boolean isSocketConneted = false;

    private Commands commandFactory;

    /**
     * True from startConnect until success or disconnectInternal; decides whether a signalling
     * reconnect resumes the connect attempt.
     */
    private boolean isConnectAction = false;

    WebrtcBuffer webrtcBuffer = new WebrtcBuffer();
    private PeerListener peerListener;

    /**
     * Holds the delayed timeout notice posted on failure; startConnect clears it so a stale
     * timeout cannot fire during a retry.
     */
    private final Handler uiHandlerForTimeoutNotify = new Handler(Looper.getMainLooper());

    /**
     * The listener is registered on the UI thread, so it may not be registered yet when the
     * constructor returns.
     */
    public WebrtcCamera(String name, String uid, String ip, String port, String iceServer) {
        super(uid, "", ip, port);
        this.name = name;
        addIceServer(iceServer);
        commandFactory = new Commands();
        factory = WebRtcManager.getInstance().getPeerConnectionFactory();

        TGLog.i(TAG, "WebrtcCamera constructor enableLanSearch");
        TGThreadPool.executeOnUiThread(() -> RtcIProcess.getInstance().addRtcIProcessListener(uid, WebrtcCamera.this));
        peerListener = new WebrtcCameraPeerListener(this, uid);
    }

    private void addIceServer(String iceServer) {
        try {
            if (!TextUtils.isEmpty(iceServer)) {
                JSONArray iceServers = new JSONArray(iceServer);
                for (int i = 0; i < iceServers.length(); i++) {
                    JSONObject jsonIceServer = iceServers.getJSONObject(i);
                    if (jsonIceServer != null) {
                        int isTurn = jsonIceServer.optInt("is_turn");
                        String port = jsonIceServer.optString("port");
                        String ip = jsonIceServer.optString("ip");
                        String user = jsonIceServer.optString("user");
                        String pass = jsonIceServer.optString("pass");
                        if (!TextUtils.isEmpty(port) && !TextUtils.isEmpty(port) && !TextUtils.isEmpty(ip)) {
                            Context context = GlobalApplicationContext.application().getApplicationContext();
                            if (NetworkUtil.isInternalIp(ip)) {
                                TGLog.i(TAG, "ip is local ip " + ip);
                            } else if (NetworkUtil.isGatewayIp(ip, context)) {
                                TGLog.i(TAG, "ip is gateway ip " + ip);
                            } else {
                                String url = isTurn == 1 ? "turn" : "stun";
                                url = String.format("%s:%s:%s", url, ip, port);
                                TGLog.d(TAG, url + " use:" + user);
                                this.iceServers.add(new PeerConnection.IceServer(url, user, pass));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes every peer with delete=false and then removes the entry through the iterator, so the
     * map is not changed behind the iterator's back and the buffer is not cleared per peer.
     */
    private void clearOldIceConnect() {
        Iterator<Map.Entry<String, Peer>> iterator = this.peers.entrySet().iterator();
        while (iterator.hasNext()) {
            String peerId = iterator.next().getKey();
            TGLog.i(TAG, "peerId " + peerId);
            removePeer(peerId, false);
            iterator.remove();
        }
    }

    /**
     * The IO control thread is started before sendPwd so the device's reply can be read. mode is
     * recorded as "local - remote" candidate types of the current peer.
     */
    final void connectedWithSendPwd() {
        TGLog.i(getTag(), uid + " CONNECTION_STATE_CONNECTED>>");
        if (!isRunningRecvIOCtrlThread) {
            createIOCtrlThread();
        }
        sendPwd();
        Peer peer = getPeer();
        if (peer != null) {
            mode = peer.getLocal().getCandidateType() + " - " + peer.getRemote().getCandidateType();
            myWanIP = peer.getLocal().getConnectionAddress();
            remoteIp = peer.getRemote().getConnectionAddress();
        }
    }

    /**
     * Publishes DISCONNECTED before the base teardown, then closes the peer, which also clears the
     * buffer.
     */
    private void disconnectWithRemovePeer(String peerId) {
        this.connectionState = CONNECTION_STATE_DISCONNECTED;
        receiveUpdateConnectStates(CONNECTION_STATE_DISCONNECTED);
        disconnectInternal();
        removePeer(peerId);
    }

    /**
     * Returns null while no attempt is in progress, which makes every send path a no-op.
     */
    private Peer getPeer() {
        if (TextUtils.isEmpty(offerId)) {
            return null;
        }
        return peers.get(offerId);
    }

    /**
     * Creates the Peer for the current offerId on the first message, which is the "init" call from
     * initPeerConnection, and passes the Peer itself as the connection observer. Types with no
     * registered Command are ignored, and exceptions are logged rather than thrown.
     */
    private void handleOnMessage(String type, JSONObject payload) {
        if (TextUtils.isEmpty(offerId)) {
            return;
        }
        try {
            Peer peer = peers.get(offerId);
            if (peer == null) {
                TGLog.i(TAG, "handleOnMessage peer is null startLiveShow " + videoHandlerMap);
                // peerConnection may return null if the factory fails, and the Peer is stored
                // either way.
                peer = new Peer(offerId, peerListener, this);
                peer.setPeerConnection(peerConnection(peer));

                peers.put(offerId, peer);
            }
            Command command = commandFactory.get(type);
            if (command != null) {
                command.execute(peer, payload, this);
            }
            // An offer cancels any callbacks pending on handler.
            if (TextUtils.equals("offer", type)) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            TGLog.e(TAG, "handleOnMessage Exception type:" + type + " payload:" + e.getMessage());
        }
    }

    private boolean isPeerConnectionConnected() {
        Peer peer = getPeer();
        return peer != null && peer.isConnected();
    }

    /**
     * Case-insensitive substring match, so a device type of "4G-SIM" counts.
     */
    private boolean isSimDevice() {
        if (TextUtils.isEmpty(getDevice_type())) {
            return false;
        }
        return getDevice_type().toLowerCase().contains("sim");
    }

    private boolean isSocketDisconnetedDelay() {
        return !isSocketConneted;
    }

    /**
     * Closes for ids other than the current offerId are ignored. The peer is removed only when a
     * session was established (sessionID > 0), and then every remaining peer and the buffer are
     * cleared; offerId itself is kept.
     */
    final void onWebrtcIceClosed(String id) {
        if (!TextUtils.equals(offerId, id)) {
            return;
        }
        quitThread(true);
        if (sessionID > 0) {
            removePeer(offerId);
        }
        sessionID = -1;
        clearOldIceConnect();
        webrtcBuffer.clear();
    }

    /**
     * Close failures are logged and swallowed so the teardown continues.
     */
    private void peerConnectionClose(PeerConnection peerConnection) {
        try {
            TGLog.i(TAG, peerConnection.toString() + " peerConnection close " + Thread.currentThread().getName());
            peerConnection.close();
        } catch (Exception e) {
            TGLog.i(getTag(), this.uid + " peerConnection close Exception");
        }

    }

    private void removePeer(String peerId) {
        removePeer(peerId, true);
    }

    /**
     * The data channel is closed before the connection. On the thread named thread_p2p_connect the
     * connection closes synchronously; elsewhere it goes to executorService. With delete set, the
     * buffer is cleared even when no peer exists for the id.
     */
    private void removePeer(String peerId, boolean delete) {
        Peer peer = this.peers.get(peerId);
        if (peer != null) {
            TGLog.i(getTag(), this.uid + " %s peerConnection close %s", peerId, Thread.currentThread().getName());
            PeerConnection peerConnection = peer.getPeerConnection();
            peer.closeChannel();

            if (peerConnection != null) {
                final PeerConnection finalPeerConnection = peerConnection;
                // Already on the p2p connect thread: close synchronously, else hand off to the executor
                if (TextUtils.equals("thread_p2p_connect", Thread.currentThread().getName())) {
                    peerConnectionClose(finalPeerConnection);
                } else {
                    executorService.execute(() -> peerConnectionClose(finalPeerConnection));
                }
            }

            if (delete) {
                this.peers.remove(peerId);
            }
        }
        if (delete) {
            this.webrtcBuffer.clear();
        }
    }

    /**
     * Sending is posted to the UI thread together with the current enableLanSearch flag.
     */
    private void rtcSend(String data) {
        TGThreadPool.executeOnUiThread(() -> RtcIProcess.getInstance().sendMessage(data, enableLanSearch));
    }

    /**
     * Wraps the payload as {from: name, to: uid, type: "webrtc", message: payload} and changes the
     * payload in place. For an offer, the SDP is Base64-encoded (NO_WRAP, default charset) into
     * "offer", with type "call", the offerId and use_dtls 0. A candidate is dropped when it looks
     * like IPv6, and for SIM devices only relay candidates are sent. Other types and a null
     * payload are not sent.
     */
    final void sendMessage(String type, JSONObject payload) {
        try {
            if (payload != null) {
                JSONObject object = new JSONObject();
                object.put("from", this.name);
                object.put("to", this.uid);
                String data;
                if (TextUtils.equals("offer", type)) {
                    payload.put("type", "call");
                    data = payload.optString("sdp");
                    data = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
                    payload.remove("sdp");
                    payload.put("offer", data);
                    payload.put("id", offerId);
                    payload.put("use_dtls", 0);
                    Log.i(TAG, payload.toString());
                    object.put("type", "webrtc");
                    object.put("message", payload);
                    rtcSend(object.toString());
                    uploadLog("offer", name, uid);
                } else if (TextUtils.equals("candidate", type)) {
                    data = payload.toString();
                    if (!StringUtils.isIPV6Format(data) && (StringUtils.isRelay(data) || !isSimDevice())) {
                        object.put("type", "webrtc");
                        payload.put("type", type);
                        payload.put("id", offerId);
                        object.put("message", payload);
                        rtcSend(object.toString());
                        uploadLog("app_" + type, name, uid);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing offerId makes later signalling and buffer sends ignore this session until the next
     * initPeerConnection.
     */
    private void sessionRtcClose() {
        this.sessionID = -1;
        TGLog.trace("sessionRtcClose");
        clearOldIceConnect();
        offerId = null;
        TGLog.i(TAG, "removeRtcIProcessListener " + uid);
    }

    /**
     * Logs the signalling step together with the current offerId.
     */
    private void uploadLog(String type, String name, String uid) {
        String content = String.format("type:%s,to:%s,time:%s from:%s,id:%s", type, uid, DateUtil.getCurrentTime(), name, offerId);
        BizLogWrapper.uploadLogN("p2p_connect", content);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * A peer that is still connected is shut down first. If the signalling channel is down, it
     * only asks for the socket status and returns in CONNECTING state; receivedEvent("connect")
     * then resumes the attempt through connect() while isConnectAction is set.
     */
    public void initPeerConnection() {
        TGLog.i(getTag(), uid + " initPeerConnection " + Thread.currentThread().getName());
        if (isPeerConnectionConnected()) {
            connectionState = CONNECTION_STATE_DISCONNECTED;
            quitThread(true);
        }
        connectionState = CONNECTION_STATE_CONNECTING;
        if (isSocketDisconnetedDelay()) {
            rtcSend("get_socket_status");
            return;
        }
        this.offerId = StringUtils.getRandomStr(12);
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "webrtc_connect_step", "初始化, offerId=" + offerId);
        handleOnMessage("init", null);
    }

    @Override
    public void onCall(String sessionId) {

    }

    /**
     * Passes the peer itself as the callback for the offer it creates.
     */
    @Override
    public void onInitializingCall(Peer currentPeer) {
        if (currentPeer != null) {
            currentPeer.getPeerConnection().createOffer(currentPeer, Environment.mediaConstraints);
        }
    }

    /**
     * The given id is not used; the peer for the current offerId is the one removed.
     */
    @Override
    public void onRemovePeer(String id) {
        disconnectWithRemovePeer(offerId);
    }

    @Override
    public void onThrowable(Throwable throwable) {

    }

    /**
     * Channel data is queued in the buffer for readP2PData and the command reader.
     */
    @Override
    public void OnRevAVFrame(int chIdx, byte[] data) {
        webrtcBuffer.revAVFrame(chIdx, data);
    }

    @Override
    public void onRevCmdData(byte[] data) {
        webrtcBuffer.revCmdData(data);
    }

    /**
     * IPv6 is switched off both through maxIPv6Networks and on Wi-Fi; a null result is only
     * logged.
     */
    public PeerConnection peerConnection(PeerConnection.Observer observer) {
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(this.iceServers);
        rtcConfig.maxIPv6Networks = 0;
        rtcConfig.disableIPv6OnWifi = true;
        PeerConnection connection = this.factory.createPeerConnection(rtcConfig, observer);
        if (connection == null) {
            TGLog.i(TAG, "createPeerConnection failed");
        }

        return connection;
    }

    /**
     * Channel 0 waits up to 2000 ms for a command packet, and other channels wait up to 1000 ms
     * for a frame. Data refreshes the session timeout, while an empty read checks whether the
     * session has expired.
     */
    @Override
    public byte[] readP2PData(byte chIdx, int timeout) {
        byte[] data;
        if (chIdx == 0) {
            data = webrtcBuffer.readCmd(2000);
        } else {
            data = webrtcBuffer.readFrameData(chIdx, 1000);
        }
        if (data != null) {
            sessionTimeOutFixed();
        } else {
            checkP2pSessionTimeOut();
        }
        return data;
    }

    /**
     * On "connect", the current state is re-broadcast unless a connect attempt was deferred and no
     * peer is connected, in which case the state is reset and connect() runs again. On
     * "disconnect", the ICE session is torn down only if it never connected. Any other event marks
     * the socket down.
     */
    @Override
    public void receivedEvent(String event) {
        TGLog.i(getTag(), uid + " Websocket receivedEvent " + event);
        switch (event) {
            case "connect":
                ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "webrtc_connect_step", "长连接状态回调：已连接");
                isSocketConneted = true;
                TGLog.i(TAG, "[Websocket] receivedEvent hasConnected " + hasConnected);
                TGLog.i(TAG, "[Websocket] receivedEvent isPeerConnectionConnected " + isPeerConnectionConnected());
                TGLog.i(TAG, "[Websocket] receivedEvent connectionState  " + connectionState);
                TGLog.i(TAG, "[Websocket] receivedEvent isConnectAction  " + isConnectAction);
                if (!isConnectAction || isPeerConnectionConnected()) {
                    receiveUpdateConnectStates(connectionState);
                } else {
                    connectionState = CONNECTION_STATE_DISCONNECTED;
                    this.connect();
                }
                break;
            case "disconnect":
                ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "webrtc_connect_step", "长连接状态回调：断开了！");
                isSocketConneted = false;
                TGLog.i(TAG, "receivedEvent hasConnected " + hasConnected);
                if (!hasConnected) {
                    TGLog.i(TAG, "receivedEvent disconnect ");
                    onWebrtcIceClosed(offerId);
                }
                break;
            default:
                this.isSocketConneted = false;
        }

    }

    /**
     * The message field is itself a JSON string. An answer's SDP is decoded in place and the
     * ANSWER status is posted, which releases startConnect's first wait. A candidate's sdp decodes
     * to a whole JSON object that replaces the payload. A malformed message throws JSONException
     * to the caller.
     */
    @Override
    public void receivedMessage(JSONObject data) throws JSONException {
        Log.i("WebrtcCamera", data.toString());

        TGLog.d(TAG, "[Websocket][receivedMessage] data: " + data.toString());
        String to = data.optString("to");
        String from = data.optString("from");
        String message = data.optString("message");
        JSONObject messageObject = new JSONObject(message);
        String type = messageObject.optString("type");
        String id = messageObject.optString("id");
        if (!TextUtils.isEmpty(type) && TextUtils.equals(id, offerId)) {
            String sdp;
            if (TextUtils.equals(type, "answer")) {
                sdp = messageObject.optString("sdp");
                sdp = new String(Base64.decode(sdp, Base64.NO_WRAP));
                messageObject.put("sdp", sdp);
                webrtcBuffer.updateStatus(CONNECTION_STATE_ANSWER);
                uploadLog(type, from, to);
            } else if (TextUtils.equals(type, "candidate")) {
                sdp = messageObject.optString("sdp");
                sdp = new String(Base64.decode(sdp, Base64.NO_WRAP));
                messageObject = new JSONObject(sdp);
                uploadLog("device_" + type, from, to);
            }
            TGLog.i(TAG, "playload》》： " + messageObject.toString());
            handleOnMessage(type, messageObject);
        }
    }

    /**
     * Reads one packet with a 2000 ms wait. Packets whose header gives a length of zero or less
     * return at once, and packets whose total size is not 8 plus the length are dropped; for
     * example, a length of 4 needs exactly 12 bytes. Both paths return 0.
     */
    @Override
    public int recvIOCtrlFromDeviceHandle() {
        TGLog.i(getTag(), getTag() + " uuid:%s [recvIOCtrlFromDeviceHandle] ", this.uid);
        int ret = 0;
        int cmd;
        int data_len;
        byte[] data = this.webrtcBuffer.readCmd(2000);

        if (this.isRunningRecvIOCtrlThread && data != null) {
            // Packet layout: 4-byte command, 4-byte content length, then the content (little endian)
            if (data.length >= 8) {
                cmd = Packet.byteArrayToInt_Little(data, 0);
                data_len = Packet.byteArrayToInt_Little(data, 4);
                if (data_len <= 0) {
                    ret = 0;
                    return ret;
                }

                if (data.length == 8 + data_len) {
                    byte[] newData = new byte[data_len];
                    System.arraycopy(data, 8, newData, 0, data_len);
                    recvIOCtrlFromDeviceContentHandle(cmd, newData);
                }
            }
        }
        return ret;
    }

    /**
     * Frames the audio as G711a before sending it on the current peer; it is dropped when there is
     * no peer.
     */
    @Override
    public void sendAudioData(byte[] data, int flag, int size) {
        int[] code = new int[1];
        if (code[0] < 256 * 1024) {
            byte[] newData = audioPacketG711aFrame(data, flag, size);
            Peer peer = getPeer();
            if (peer != null) {
                webrtcBuffer.sendAudio(peer, newData);
            }
        }
    }

    /**
     * Returns the buffer's send result, or 0 when there is no current peer.
     */
    @Override
    public int sendIOCtrl(IOCtrlMsg msg) {
        Peer peer = getPeer();
        Log.i(TAG, "sendIOCtrl");
        if (peer != null) {
            byte[] result = sendIOCtrlPaket(msg);
            return webrtcBuffer.sendCmd(peer, result);
        }
        return 0;
    }

    /**
     * Returns true when a current peer exists to send on.
     */
    @Override
    public boolean sendVideoFrame(byte[] data) {
        int[] code = new int[1];
        if (code[0] < 256 * 1024) {
            Peer peer = getPeer();
            if (peer != null) {
                webrtcBuffer.sendAudio(peer, data);
                return true;
            }
        }
        return false;
    }

    /**
     * Normal and forced closes share the same teardown.
     */
    @Override
    public void sessionClose() {
        this.sessionRtcClose();
    }

    @Override
    public void sessionForceClose() {
        this.sessionRtcClose();
    }

    /**
     * Blocks the calling thread for up to 8 s and then up to 6 s more while waiting for statuses.
     * Pending notices, handler callbacks and buffered data are cleared first, so that nothing left
     * from a previous attempt can satisfy the waits.
     */
    @Override
    public void startConnect() {
        uiHandlerForTimeoutNotify.removeCallbacksAndMessages(null);

        webrtcBuffer.clear();
        handler.removeCallbacksAndMessages(null);
        TGLog.i(TAG, "startConnect isLPReconnect " + isLPReconnect);
        TGLog.i(TAG, "startConnect isSocketConneted " + isSocketConneted);
        TGLog.i(TAG, "startConnect connectionState " + connectionState);
        startMS = System.currentTimeMillis();
        isConnectAction = true;
        initPeerConnection();
        if (isSocketDisconnetedDelay()) {
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "webrtc_connect_step", "连接终止，因为长连接未就位");
            return;
        }

        TGLog.i(getTag(), uid + " startConnect>> " + connectionState);
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "webrtc_connect_step", "等待设备的\"answer\"消息...");
        // Returns whatever status the buffer receives first, or its timeout value after 8000 ms.
        int status = webrtcBuffer.getRtcStatus(8000);
        TGLog.i(TAG, "[startConnect] got first status = " + status);
        if (status == CONNECTION_STATE_ANSWER) {
            ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, uid, "webrtc_connect_step", "已经收到设备的\"answer\"消息，等待底层建立连接");
            TGLog.i(TAG, "[startConnect] waiting for next status ...");
            status = webrtcBuffer.getRtcStatus(6000);
            TGLog.i(TAG, "[startConnect] got second status = " + status);
            TGLog.i(getTag(), uid + " startConnect>> waiting  create offer " + connectionState);
        } else {
            ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, uid, "webrtc_connect_step", "未收到设备的\"answer\"消息，设备可能不在线、或者发生其他异常！");
        }
        Peer peer = getPeer();
        HashMap<String, String> map = new HashMap<>();
        map.put("offer_id", offerId);
        map.put("user_id", name);
        map.put("p2pType", "webrtc");
        if (peer != null) {
            mode = peer.getLocal().getCandidateType();
            myWanIP = peer.getLocal().getConnectionAddress();
            remoteIp = peer.getRemote().getConnectionAddress();
        }
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "framework-connect-session-id",
                WebrtcStatusMapping.readable(offerId, status));
        Statistics.INSTANCE
                .create("client_device_connect", "设备连接细节")
                .deviceId(this.uid)
                .ext("WEBRTC1 连接返回的结果：" + WebrtcStatusMapping.readable(offerId, status))
                .enqueue();
        // Status 2 is taken as the established connection; every other status, including a missing
        // answer, falls through to failure.
        if (status == 2) {
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "core-connect-success", mode + ", Webrtc");
            sessionID = 1;
            uploadP2pConnected(map);
            connectedWithSendPwd();
            isConnectAction = false;
            hasConnected = true;
        } else {
            sessionID = -1;
            if (peer != null) {
                map.put("connect_detail", peer.getPeerConnectionDetail());
            }
            uploadP2pFailed("p2p_connect", map);
            TGLog.i(getTag(), uid + " CONNECTION_STATE_CONNECT_FAILED>>");
            // After reporting failure and then the downgrade request, SESSION_CLOSED_TIMEOUT
            // follows 3 s later unless a new startConnect cancels it.
            connectionState = CONNECTION_STATE_CONNECT_FAILED;
            receiveUpdateConnectStates(connectionState);
            receiveUpdateConnectStates(CONNECTION_STATE_REQUIRE_DOWNGRADE);
            uiHandlerForTimeoutNotify.postDelayed(() -> {
                TGLog.i(TAG, "[startConnect] notify delayed CONNECTION_STATE_SESSION_CLOSED_TIMEOUT");
                receiveUpdateConnectStates(CONNECTION_STATE_SESSION_CLOSED_TIMEOUT);
            }, 3000);
        }
    }

    @Override
    public void startSpeaking() {
        // Set before the super call so that the base class sends audio on channel 5.
        chIndexForSendAudio = 5;
        super.startSpeaking();
        TGLog.i(TAG, "Speaking start");
    }

    /**
     * Clearing isConnectAction stops a later signalling reconnect from restarting the connect
     * attempt.
     */
    @Override
    public void disconnectInternal() {
        this.connectionState = CONNECTION_STATE_DISCONNECTED;
        super.disconnectInternal();
        isConnectAction = false;
    }
}
