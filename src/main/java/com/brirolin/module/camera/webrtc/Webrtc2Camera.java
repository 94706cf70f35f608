/*
 * Runs a camera connection over WebRTC on top of P2pCamera. startConnect makes a fresh random
 * webrtcID and builds the Peer for it through handleMessage("init"). It then blocks on
 * WebrtcBuffer's status queue: up to 18 s for the device's answer, then 6 s for the final status.
 * Signalling messages from the socket are matched to webrtcID, decoded and passed to
 * handleMessage, which runs the command for that type on the current Peer. Incoming data-channel
 * bytes are queued in webrtcBuffer and drained by the IO-control reader and readP2PData, while
 * commands and audio go out through the current Peer. Every teardown path closes the peers in the
 * map and clears or resets the session state.
 */
package com.brirolin.module.camera.webrtc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.brirolin.base.toolkit.DateUtil;
import com.brirolin.base.toolkit.StringUtils;
import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.brirolin.iot.core.data.statistics.RenderLatencyMonitorManager;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

public class Webrtc2Camera extends P2pCamera implements ClientListener, RtcIProcessListener, OnWebrtcBufferCallback {
    public static final String TAG = "Webrtc2Camera";

    /**
     * Key of the current Peer in peers, and the id every signalling message must carry to be
     * accepted. It gets a new 12-character random value on each initPeerConnection and is nulled
     * by sessionClose and sessionForceClose; volatile makes writes from one thread visible to the
     * callback threads that read it.
     */
    public volatile String webrtcID;
    /**
     * Value returned by Peer.startCallV2 when the call is initialised; startConnect reports it as
     * offer_id.
     */
    public volatile String offerId;

    private long startMS;

    private String webrtcv2Token;
    private String appId;
    /**
     * Sessions keyed by webrtcID; a ConcurrentHashMap, so the teardown loops can remove through
     * the iterator while other threads look entries up.
     */
    private ConcurrentHashMap<String, Peer> peers = new ConcurrentHashMap<>();

    private final int CONNECTION_STATE_CREATE_OFFER = 0x10;
    /**
     * Same value as RTC_SUCCESSFUL (0x11).
     */
    private final int CONNECTION_STATE_ANSWER = RTC_SUCCESSFUL;
    private Commands commandFactory;
    /**
     * Status pushed into webrtcBuffer when an answer message arrives; startConnect treats it as
     * the first stage only and then waits again for the final status.
     */
    public static final int RTC_SUCCESSFUL = 0x11;

    /**
     * Main-looper handler; its pending callbacks are dropped at startConnect and whenever an
     * "offer" action is handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //p2p peerListener
    private PeerListener peerListener;

    private PeerConnectionFactory factory;
    /**
     * The PeerConnectionFactory comes from the WebRtcManager singleton, and the peer listener
     * keeps a reference back to this camera.
     */
    public Webrtc2Camera(String appId, String uuid, String pwd, String tgToken, String webrtcv2Token) {
        super(uuid, "", pwd, tgToken);
        this.appId = appId;
        this.webrtcv2Token = webrtcv2Token;
        commandFactory = new Commands();
        factory = WebRtcManager.getInstance().getPeerConnectionFactory();
        peerListener = new Webrtc2CameraPeerListener(this, uuid);
    }


    @Override
    public void disconnectInternal() {
        connectionState = CONNECTION_STATE_DISCONNECTED;
        super.disconnectInternal();

        // Clearing this keeps a later socket "connect" event from starting a new connect on its
        // own.
        isConnectAction = false;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void onCall(String peerId) {
    }

    @Override
    public void onThrowable(Throwable throwable) {

    }

    /**
     * The command channel is open: starts the command reader if it is not running and sends the
     * password.
     */
    final void connectedWithSendPwd() {
        TGLog.i(getTag(), uid + " CONNECTION_STATE_CONNECTED>>");
        // The reader thread is started before the password goes out, so the device's reply is
        // picked up by recvIOCtrlFromDeviceHandle.
        if (!isRunningRecvIOCtrlThread) {
            createIOCtrlThread();
        }
        sendPwd();
    }

    /**
     * Close events for any session but the current webrtcID are ignored; the current one is torn
     * down as on a socket disconnect.
     */
    final void onWebrtcIceClosed(String id) {
        if (!TextUtils.equals(webrtcID, id)) {
            return;
        }
        quitThread(true);
        // sessionID is positive only after startConnect has seen a successful status, so the
        // current peer is closed and removed only for a live session; the loop then closes
        // whatever peers remain.
        if (sessionID > 0) {
            closePeer(webrtcID, true);
        }
        sessionID = -1;
        Iterator<Map.Entry<String, Peer>> it = peers.entrySet().iterator();
        while (it.hasNext()) {
            closePeer(it.next().getKey(), false);
            it.remove();
        }
        webrtcBuffer.clear();
    }

    public final Peer getCurrentPeer() {
        // Null when no session id is set, for example after sessionClose.
        return TextUtils.isEmpty(webrtcID) ? null : peers.get(webrtcID);
    }

    /**
     * Builds the PeerConnection for a Peer from the iceServers list; both IPv6 settings keep ICE
     * gathering on IPv4. The Peer passed in acts as the observer.
     */
    public PeerConnection peerConnection(PeerConnection.Observer observer) {
        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServers);
        rtcConfiguration.maxIPv6Networks = 0;
        rtcConfiguration.disableIPv6OnWifi = true;
        return factory.createPeerConnection(rtcConfiguration, observer);
    }

    /**
     * Starts a new session. If the current peer is still connected, the threads are quit first.
     * The old Peer stays in the map under its old id, and the new id makes handleMessage create a
     * separate Peer.
     */
    public void initPeerConnection() {
        TGLog.i(getTag(), uid + " initPeerConnection " + Thread.currentThread().getName());
        Peer peerSession = getCurrentPeer();
        boolean isPeerConnectionConnected = peerSession != null && peerSession.isConnected();
        if (isPeerConnectionConnected) {
            connectionState = CONNECTION_STATE_DISCONNECTED;
            quitThread(true);
        }
        connectionState = CONNECTION_STATE_CONNECTING;

        //new create peer
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "webrtc_connect_step", "初始化"
                + ", offerId=" + webrtcID);

        // After this, receivedMessage drops any reply tagged with the previous id, so late answers
        // from an older attempt cannot reach the new Peer.
        webrtcID = StringUtils.getRandomStr(12);
        handleMessage("init", null);

    }

    @Override
    public void receivedEvent(String event) {
        TGLog.i(getTag(), uid + " Websocket receivedEvent " + event);
        // Events from the signalling socket: "connect" may restart a pending connect, "disconnect"
        // tears down an established session, and any other event marks the socket as down.
        switch (event) {
            case "connect":
                ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "webrtc_connect_step", "长连接状态回调：已连接");
                isSocketConneted = true;
                TGLog.i(TAG, "receivedEvent hasConnected " + hasConnected);
                Peer peerSession = getCurrentPeer();
                TGLog.i(TAG, "receivedEvent isPeerConnectionConnected " + (peerSession != null && peerSession.isConnected()));
                TGLog.i(TAG, "receivedEvent connectionState  " + connectionState);
                // A reconnect happens only while a connect() request is still unfinished and there
                // is no connected current peer; the state is forced to disconnected before
                // connect() runs.
                if (isConnectAction) {
                    Peer currentPeer = getCurrentPeer();
                    if (currentPeer == null || !currentPeer.isConnected()) {
                        connectionState = CONNECTION_STATE_DISCONNECTED;
                        connect();
                    }
                }
                break;

            case "disconnect":
                ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "webrtc_connect_step", "长连接状态回调：断开了！");
                isSocketConneted = false;
                TGLog.i(TAG, "receivedEvent hasConnected " + hasConnected);

                // Teardown runs only once a connection has succeeded; a socket drop during the
                // first attempt leaves startConnect to time out on its own.
                if (hasConnected) {
                    TGLog.i(TAG, "receivedEvent disconnect ");
                    String offerId = webrtcID;
                    if (TextUtils.equals(webrtcID, offerId)) {
                        quitThread(true);

                        // Same teardown as onWebrtcIceClosed: close and remove the live peer,
                        // close the rest, then empty the queues.
                        if (sessionID > 0) {
                            closePeer(webrtcID, true);
                        }
                        sessionID = -1;

                        TGLog.trace("clearOldIceConnect");
                        Iterator<Map.Entry<String, Peer>> it = peers.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Peer> entry = it.next();
                            String peerId = entry.getKey();
                            TGLog.i(TAG, "peerId " + peerId);
                            closePeer(peerId, false);
                            it.remove();
                        }
                        webrtcBuffer.clear();
                    }
                }
                break;

            default:
                isSocketConneted = false;
                break;
        }

    }

    private LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();

    @Override
    public void receivedMessage(JSONObject msg) throws JSONException {
        //  匹配 offerId
        Log.i(TAG, msg.toString());


        // The envelope carries to, from and a message field holding a JSON string; if message is
        // missing or not JSON, the JSONObject constructor throws, and the exception reaches the
        // caller.
        String to = msg.optString("to");
        String from = msg.optString("from");
        String message = msg.optString("message");

        JSONObject messageObj = new JSONObject(message);
        String type = messageObj.optString("type");
        String offerId = messageObj.optString("id");
        // Drops messages without a type, and replies whose id does not match the current webrtcID.
        if (TextUtils.isEmpty(type) || !TextUtils.equals(offerId, webrtcID)) {
            return;
        }

        JSONObject playload = messageObj;
        // For an answer, the Base64 sdp is replaced in place by its decoded text, and the whole
        // message becomes the payload. Queuing RTC_SUCCESSFUL releases the first wait in
        // startConnect.
        if (TextUtils.equals(type, "answer")) {
            String sdp = messageObj.optString("sdp");
            messageObj.put("sdp", new String(Base64.decode(sdp, Base64.NO_WRAP)));
            webrtcBuffer.updateStatus(RTC_SUCCESSFUL);
            String connectLog = String.format("type:%s,to:%s,time:%s from:%s,id:%s", type, to, DateUtil.getCurrentTime(), from, webrtcID);
            BizLogWrapper.uploadLogN("p2p_connect", connectLog);
        } else if (TextUtils.equals(type, "candidate")) {
            String sdp = messageObj.optString("sdp");
            sdp = new String(Base64.decode(sdp, Base64.NO_WRAP));
            playload = new JSONObject(sdp);

            String connectLog = String.format("type:%s,to:%s,time:%s from:%s,id:%s", "device_" + type, to, DateUtil.getCurrentTime(), from, webrtcID);
            BizLogWrapper.uploadLogN("p2p_connect", connectLog);
        }

        TGLog.i(TAG, "playload》》： " + playload.toString());
        handleMessage(type, playload);

    }



    /**
     * Set by the last socket event: true after "connect", false otherwise.
     */
    private boolean isSocketConneted = false;
    /**
     * True from startConnect until a successful connect or disconnectInternal.
     */
    private boolean isConnectAction = false;           //记录是否调用了connect()
    /**
     * Private and set only on success, so once true it stays true for this camera.
     */
    private boolean hasConnected = false;

    @Override
    public int recvIOCtrlFromDeviceHandle() {
        int dataLen = 0;
        int msgtag = 0;
        byte[] data = null;

        TGLog.i(getTag(), getTag() + " uuid:%s [recvIOCtrlFromDeviceHandle] ", uid);

        // Waits up to 2 s for one queued command item.
        byte[] cmdItem = webrtcBuffer.readCmd(2000);

        // The flag is checked after the wait, so an item that arrives while the thread is being
        // stopped is discarded.
        if (!isRunningRecvIOCtrlThread) {
            return 0;
        }

        // Item layout: a little-endian int tag, a little-endian int length, then the payload. For
        // example, a 20-byte item with length 12 yields a 12-byte payload, while a length of 0, or
        // one that does not match the item size, drops the item. The method returns 0 in every
        // case.
        if (cmdItem != null && cmdItem.length >= 8) {
            msgtag = Packet.byteArrayToInt_Little(cmdItem, 0);
            dataLen = Packet.byteArrayToInt_Little(cmdItem, 4);

            if (dataLen <= 0) {
                return 0;
            }

            if (cmdItem.length != dataLen + 8) {
                return 0;
            }

            data = new byte[dataLen];
            System.arraycopy(cmdItem, 8, data, 0, dataLen);
            recvIOCtrlFromDeviceContentHandle(msgtag, data);
        }

        return 0;
    }

    @Override
    public void startConnect() {

        // Pending timeout notices, stale statuses, commands and frames from the previous attempt
        // are cleared first, so they cannot satisfy the waits below.
        uiHandlerForTimeoutNotify.removeCallbacksAndMessages(null);
        webrtcBuffer.clear();
        handler.removeCallbacksAndMessages(null);
        TGLog.i(TAG, "startConnect isLPReconnect " + isLPReconnect);
        TGLog.i(TAG, "startConnect isSocketConneted " + isSocketConneted);
        TGLog.i(TAG, "startConnect connectionState " + connectionState);
        startMS = System.currentTimeMillis();
        isConnectAction = true;
        initPeerConnection();

        /*
         *   create offer
         */

        TGLog.i(getTag(), uid + " startConnect>> " + connectionState);

        // Blocks the calling thread for up to 18 s; the result is -1 on timeout or interrupt.
        int offerStatus = webrtcBuffer.getRtcStatus(18000);

        TGLog.i(TAG, "[startConnect] got first status = " + offerStatus);

        if (offerStatus == RTC_SUCCESSFUL) {
            ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, uid, "webrtc_connect_step", "已经收到设备的\"answer\"消息，等待底层建立连接");
            TGLog.i(TAG, "[startConnect] waiting for next status ...");
            // After an answer, waits up to 6 s more for the status that decides the outcome.
            offerStatus = webrtcBuffer.getRtcStatus(6000);

            TGLog.i(TAG, "[startConnect] got second status = " + offerStatus);
            TGLog.i(getTag(), uid + " startConnect>> " + "waiting"
                    + " " + " create offer " + connectionState);
        } else {
            ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, uid, "webrtc_connect_step", "未收到设备的\"answer\"消息，设备可能不在线、或者发生其他异常！");
        }

        //p2p连接结果
        Peer peerSession = getCurrentPeer();

        HashMap<String, String> connectResult = new HashMap<>();
        connectResult.put("offer_id", offerId);
        connectResult.put("p2pType", "webrtc2");
        connectResult.put("connect_type", "webrtc2");

        // Candidate types and addresses are read from the peer whether the attempt succeeded or
        // failed, so the logged result carries them in both cases.
        if (peerSession != null) {
            mode = peerSession.getLocal().getCandidateType() + " - " + peerSession.getRemote().getCandidateType();
            myWanIP = peerSession.getLocal().getConnectionAddress();
            remoteIp = peerSession.getRemote().getConnectionAddress();
        }

        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "framework-connect-session-id", WebrtcStatusMapping.readable(offerId, offerStatus));
        Statistics.INSTANCE.create("client_device_connect", "设备连接细节")
                .deviceId(uid)
                .ext("WEBRTC2 连接返回的结果：" + WebrtcStatusMapping.readable(offerId, offerStatus)).enqueue();

        // Only a final status of 2 counts as connected. For example, an answer followed by 2
        // succeeds, while an answer followed by a 6 s timeout (-1), or no answer at all, takes the
        // failure branch.
        if (offerStatus == 2) {

            // A positive sessionID is what lets the teardown paths close and remove the current
            // peer.
            sessionID = 1;
            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "core-connect-success", mode + ", Webrtcv2");
            uploadP2pConnected(connectResult);
            //send cmd
            TGLog.i(getTag(), uid + " CONNECTION_STATE_CONNECTED>>");

            if (!isRunningRecvIOCtrlThread) {
                createIOCtrlThread();
            }

            sendPwd();

            Peer connectedPeer = getCurrentPeer();
            if (connectedPeer != null) {
                // Mode is narrowed here to the local candidate type alone, overwriting the pair
                // recorded above.
                mode = connectedPeer.getLocal().getCandidateType();

                myWanIP = connectedPeer.getLocal().getConnectionAddress();

                remoteIp = connectedPeer.getRemote().getConnectionAddress();

            }

            isConnectAction = false;
            hasConnected = true;
        } else {
            // On failure, the failed state is published, then the downgrade request, and 3 s later
            // startConnectTask publishes the session-closed timeout on the main looper.
            sessionID = -1;
            if (peerSession != null) {
                String peerConnectDetail = peerSession.getPeerConnectionDetail();
                connectResult.put("connect_detail", peerConnectDetail);
            }
            uploadP2pFailed("p2p_connect", connectResult);

            TGLog.i(getTag(), uid + " CONNECTION_STATE_CONNECT_FAILED>>");

            connectionState = CONNECTION_STATE_CONNECT_FAILED;
            receiveUpdateConnectStates(connectionState);

            RenderLatencyMonitorManager.reportAndClear(uid);
            receiveUpdateConnectStates(CONNECTION_STATE_REQUIRE_DOWNGRADE);

            uiHandlerForTimeoutNotify.postDelayed(this::startConnectTask, 3000);
        }
    }

    @Override
    public void startSpeaking() {
        // Channel index 5 is set before super.startSpeaking() runs.
        chIndexForSendAudio = 5;
        super.startSpeaking();

        TGLog.i(TAG, "Speaking start");
    }

    /**
     * Holds the delayed timeout notice from a failed connect; startConnect cancels it at the start
     * of each attempt.
     */
    private final Handler uiHandlerForTimeoutNotify = new Handler(Looper.getMainLooper());

    private void startConnectTask() {
        TGLog.i(TAG, "[startConnect] notify delayed CONNECTION_STATE_SESSION_CLOSED_TIMEOUT");
        receiveUpdateConnectStates(CONNECTION_STATE_SESSION_CLOSED_TIMEOUT);
    }

    @Override
    public void OnRevAVFrame(int channelIndex, byte[] data) {
        webrtcBuffer.revAVFrame(channelIndex, data);
    }

    @Override
    public void onRevCmdData(byte[] cmdData) {
        webrtcBuffer.revCmdData(cmdData);
    }

    WebrtcBuffer webrtcBuffer = new WebrtcBuffer();

    @Override
    public byte[] readP2PData(byte chIndex, int timeout) {
        byte[] data;
        // Channel 0 reads the command queue with a 2 s wait; every other channel reads its own
        // frame queue with a 1 s wait.
        if (chIndex == 0) {
            data = webrtcBuffer.readCmd(2000);
        } else {
            data = webrtcBuffer.readFrameData(chIndex, 1000);
        }

        // Any data resets the session timeout, and an empty read runs the timeout check.
        if (data != null) {
            sessionTimeOutFixed();
        } else {
            checkP2pSessionTimeOut();
        }
        return data;
    }

    @Override
    public int sendIOCtrl(IOCtrlMsg ioCtrlMsg) {
        Peer peerConnection = getCurrentPeer();
        Log.i(TAG, "sendIOCtrl");
        // Returns 0 without sending when there is no current peer; otherwise it returns the result
        // of the sliced send in WebrtcBuffer.sendCmd.
        if (peerConnection != null) {
            byte[] data = sendIOCtrlPaket(ioCtrlMsg);
            return webrtcBuffer.sendCmd(peerConnection, data);
        } else {
            return 0;
        }

    }

    @Override
    public boolean sendVideoFrame(byte[] videoframe) {
        int[] status = {0};
        Peer peerConnection = getCurrentPeer();
        if (peerConnection != null && status[0] < 262144) {
            webrtcBuffer.sendAudio(peerConnection, videoframe);
            return true;
        }

        return false;
    }

    @Override
    public void sendAudioData(byte[] data, int offset, int lengthInByte) {
        int[] status = {0};
        if (status[0] < 262144) {
            // The PCM data is packed as a G.711a frame first; it is dropped silently when there is
            // no current peer.
            data = audioPacketG711aFrame(data, offset, lengthInByte);
            Peer peerConnection = getCurrentPeer();
            if (peerConnection != null) {
                webrtcBuffer.sendAudio(peerConnection, data);
            }
        }
    }

    private void closePeerConnection(PeerConnection peerConnection) {
        try {
            TGLog.i(TAG, peerConnection.toString() + " peerConnection close " + Thread.currentThread().getName());
            peerConnection.close();
        } catch (Exception e) {
            TGLog.i(getTag(), uid + " peerConnection close" + " Exception");
        }
    }

    /**
     * Closes the data channel, then the PeerConnection: inline when already on the
     * "thread_p2p_connect" thread, otherwise on executorService. With removePeer true, the map
     * entry is removed and the buffer is cleared even if no peer was found. The loops pass false
     * because they remove through their iterator.
     */
    public final void closePeer(String peerId, boolean removePeer) {
        Peer peer = peers.get(peerId);
        if (peer != null) {
            String name = Thread.currentThread().getName();
            TGLog.i(getTag(), uid + " %s peerConnection close %s", peerId, name);
            PeerConnection peerConnection = peer.getPeerConnection();
            peer.closeChannel();
            if (peerConnection != null) {
                // close inline on the connect thread, otherwise hand off to the executor
                if (TextUtils.equals("thread_p2p_connect", name)) {
                    try {
                        TGLog.i(TAG, peerConnection.toString() + " peerConnection close " + Thread.currentThread().getName());
                        peerConnection.close();
                    } catch (Exception e) {
                        TGLog.i(getTag(), uid + " peerConnection close" + " Exception");
                    }
                } else {
                    executorService.execute(() -> closePeerConnection(peerConnection));
                }
            }
            if (removePeer) {
                peers.remove(peerId);
            }
        }
        if (removePeer) {
            webrtcBuffer.clear();
        }
    }

    /**
     * A no-op while webrtcID is empty. Otherwise the Peer for the current id is created on first
     * use, with a PeerConnection that uses the Peer as its own observer, and the command
     * registered for the action is then run on it; unknown actions only create the Peer.
     */
    public final void handleMessage(String action, JSONObject payload) {
        if (TextUtils.isEmpty(webrtcID)) return;
        try {
            Peer peerSession = peers.get(webrtcID);
            if (peerSession == null) {
                peerSession = new Peer(webrtcID, peerListener, this);
                peerSession.setPeerConnection(peerConnection(peerSession));
                peers.put(webrtcID, peerSession);
            }
            Command command = commandFactory.get(action);
            if (command != null) {
                command.execute(peerSession, payload, this);
            }

            if (TextUtils.equals("offer", action)) {
                handler.removeCallbacksAndMessages(null);
            }

        } catch (Exception e) {
            TGLog.e(TAG, "handleOnMessage Exception type:" + action);
        }
    }

    @Override
    public void onInitializingCall(Peer peerSession) {
        if (peerSession != null) {

            // Starts the call with the v2 token, app id and device uid; the returned id is kept as
            // offerId for reporting.
            offerId = peerSession.startCallV2(webrtcv2Token, appId, uid, 0, 0);
            TGLog.i(TAG, "onInitializingCall " + offerId);
        }
    }

    @Override
    public void onRemovePeer(String peerId) {
        // The id is taken before disconnectInternal, and that peer is closed and removed last.
        String offerId = webrtcID;
        connectionState = CONNECTION_STATE_DISCONNECTED;
        receiveUpdateConnectStates(CONNECTION_STATE_DISCONNECTED);
        disconnectInternal();

        closePeer(offerId, true);
    }

    @Override
    public void sessionClose() {
        sessionID = -1;
        TGLog.trace("sessionRtcClose");
        TGLog.trace("clearOldIceConnect");
        Iterator<Map.Entry<String, Peer>> it = peers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Peer> entry = it.next();
            String peerId = entry.getKey();
            TGLog.i(TAG, "peerId " + peerId);
            closePeer(peerId, false);
            it.remove();
        }
        // With the id nulled, getCurrentPeer returns null and handleMessage ignores actions until
        // the next initPeerConnection.
        webrtcID = null;
    }

    @Override
    public void sessionForceClose() {
        sessionID = -1;
        TGLog.trace("sessionRtcClose");
        TGLog.trace("clearOldIceConnect");
        Iterator<Map.Entry<String, Peer>> it = peers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Peer> entry = it.next();
            String peerId = entry.getKey();
            TGLog.i(TAG, "peerId " + peerId);
            closePeer(peerId, false);
            it.remove();
        }
        // Same steps as sessionClose.
        webrtcID = null;
    }

}
