/*
 * Keeps one WebSocket connection that speaks Engine.IO/Socket.IO text packets, or bare JSON
 * arrays, to a remote or the local server. It routes what arrives either to in-app listeners or to
 * an RTC client over a Messenger. create builds the URL with device query parameters, opens the
 * socket through OkHttp with WebSocketEventListener, and restarts a HeartBeat. Each beat runs
 * checkConnection, which sends a ping or schedules a reconnect on the main-thread handler.
 * Incoming text passes through dispatchSocketMessage and handleNormalEvent to onMessageReceived.
 * destroy closes the socket, cancels pending reconnects and unregisters the receiver and network
 * callback.
 */
package com.brirolin.module.socket;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.brirolin.base.toolkit.AppUtil;
import com.brirolin.base.toolkit.NetworkUtil;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.base.toolkit.WifiAp;
import com.brirolin.core.message.distribution.Message;
import com.brirolin.core.message.distribution.PersistentConnectionMessage;
import com.tg.app.util.BizLogWrapper;
import com.tg.appcommon.android.TGLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketConnection implements HeartBeat.HeartBeatListener {

    public static final String TAG = "_Persistent_Websocket_";


    public static final String ACTION_RECEIVE = "com.brirolin.push.action.RECEIVE";
    public static final String KEY_EXTRA = "extra";

    /**
     * Used for receivers, connectivity, settings and broadcasts; create and dispatchEvent return
     * early when it is null.
     */
    protected Context context;

    /**
     * Replaced on every create, after the previous socket is closed with code 1000.
     */
    public WebSocket webSocket;

    public Messenger clientMessenger;

    /**
     * Sent as the user_id query parameter and in tracking params; set it before create, because
     * the URL is built there.
     */
    public int userId;

    /**
     * Engine.IO session id taken from the open packet's "sid" field, or "0" when that field is
     * absent; trackEventEnd reports it.
     */
    public String socketId = "0";

    /**
     * Set to true when create sees the local server URL; it selects the "[local]" log tag, a zero
     * reconnect delay and the flag sent with RTC messages.
     */
    public boolean useLocalServer = false;

    public boolean reconnectPending = false;

    public HeartBeat heartBeat;

    public HeartBeat.HeartBeatListener extraHeartBeatListener;

    /**
     * Milliseconds a ping may wait for its pong before checkConnection rebuilds; lastPingTime
     * stays at -1 while no ping is outstanding.
     */
    public long pingTimeout = 60000;
    public long lastPingTime = -1;
    /**
     * True only from a "40" packet until a "41", the next create, or destroy.
     */
    public boolean connected = false;

    /**
     * Set when an RTC message finds no clientMessenger; the message itself is not kept.
     */
    public boolean rtcMessagePending = false;


    /**
     * Main-thread handler for delayed reconnects; calling removeCallbacksAndMessages on it cancels
     * any pending reconnect.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * When true, outgoing messages get the "42" prefix and incoming bare arrays are logged as an
     * unknown protocol.
     */
    public boolean socketIoMessageFormat = true;

    /**
     * Messenger traffic arriving here is handled by SocketConnectionHandler on the main looper;
     * getMessenger exposes this Messenger to binding clients.
     */
    protected Handler messengerHandler = new SocketConnectionHandler(this, Looper.getMainLooper());
    public final Messenger messenger = new Messenger(messengerHandler);


    private static final String ACTION_DESTROY_SOCKET = "com.brirolin.socket.io.SOCKET_DESTROY_ACTION";

    private SocketDestroyReceiver destroyReceiver;

    /**
     * Kept so destroy can unregister exactly this callback; it stays null if registration failed.
     */
    private NetworkChangeCallback registeredNetworkCallback;


    /**
     * Registration happens right away, so each instance holds a receiver and a network callback
     * until destroy releases them.
     */
    public SocketConnection(Context context) {
        this.context = context;
        registerCallbacks();
    }

    /**
     * destroy() unregisters both, so create() registers them again on a reused instance.
     */
    private void registerCallbacks() {
        // If the network callback fails to register, the error is logged and only the receiver
        // stays registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DESTROY_SOCKET);
        SocketDestroyReceiver receiver = new SocketDestroyReceiver();
        // From API level S the overload that takes a flags argument is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.registerReceiver(receiver, filter, 4);
        } else {
            context.registerReceiver(receiver, filter);
        }
        destroyReceiver = receiver;


        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkChangeCallback networkCallback = new NetworkChangeCallback(this, connectivityManager);
        try {
            NetworkRequest request = new NetworkRequest.Builder().build();
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(request, networkCallback);
                registeredNetworkCallback = networkCallback;
            }
        } catch (Exception e) {
            TGLog.i(TAG, "[SocketIoConnection ] " + "registerNetworkCallback error: " + e);
        }
    }

    /**
     * Last URL passed to create, without the query string; create() and reconnect reuse it.
     */
    public String url = "";

    public void create() {
        create(url);
    }

    public final String connectionTag() {
        return useLocalServer ? "[local]" : "[remote]";
    }

    /**
     * An empty url or a null context leaves all state untouched, including the heartbeat.
     */
    public void create(String url) {
        if (context == null) {
            TGLog.i(TAG, "[connect] context == null");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            TGLog.i(TAG, "[connect] url == null");
            return;
        }
        // Only an exact match with the local server URL switches the connection into local mode.
        if (TextUtils.equals(url, PersistentConnection.localServerUrl())) {
            useLocalServer = true;
            TGLog.i(TAG, connectionTag() + "[connect] local server url");
        }
        // destroyReceiver is null after destroy, so a reused instance registers its callbacks
        // again here.
        if (destroyReceiver == null) {
            registerCallbacks();
        }
        // The URL is stored before the query string is appended, so each reconnect rebuilds the
        // parameters from the current userId.
        this.url = url;
        try {
            TGLog.i(TAG, "[connect] original-url = " + url);
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // sdkver is the last dot-separated part of CORE_POM_VERSION_NAME, so "1.2.3" gives
            // "3"; uniq_id is the device's ANDROID_ID.
            String conf = String.format(
                    "?user_id=%s" +
                            "&target=app" +
                            "&platform=android" +
                            "&app_version=%s" +
                            "&uniq_id=%s" +
                            "&sdkver=%s", userId, AppUtil.getVersionName(context), androidId,
                    BuildConfig.CORE_POM_VERSION_NAME.split("\\.").length >= 1 ?
                            BuildConfig.CORE_POM_VERSION_NAME.split("\\.")[
                                    BuildConfig.CORE_POM_VERSION_NAME.split("\\.").length - 1] : "1");
            url += conf;
            TGLog.i(TAG, connectionTag() + "[connect] final-url = " + url);
            // Cleared before the new socket opens, and only a "40" packet sets it again, so a
            // heartbeat arriving before then schedules a rebuild.
            connected = false;
            OkHttpClient client = new OkHttpClient.Builder().build();
            Request request = new Request.Builder().url(url).build();

            if (webSocket != null) {
                webSocket.close(1000, "Bye Bye");
            }
            webSocket = client.newWebSocket(request, new WebSocketEventListener(this));
            BizLogWrapper.uploadEventStart("socket_connect");
        } catch (Throwable e) {
            TGLog.i(TAG, connectionTag() + "[connect] error: " + Log.getStackTraceString(e));
        }
        // This runs even if opening the socket threw, so later heartbeats keep retrying through
        // checkConnection.
        if (heartBeat != null) {
            heartBeat.stop();
        }
        heartBeat = new HeartBeat(this);
        heartBeat.start();
    }

    public void onMessageReceived(String event, JSONObject data) {
        // An event without a JSON object parameter has nothing to route here.
        if (data == null) {
            TGLog.i(TAG, connectionTag() + "[onMessageReceived] no json param, ignored");
            return;
        }
        // The text "webrtc" anywhere in the JSON, as a key or a value, sends the message to the
        // RTC client instead of the in-app dispatcher.
        if (data.toString().contains("webrtc")) {
            notifyRtcMessage(data);
            return;
        }
        Message message = new Message(event, data.toString());
        PersistentConnectionMessage.dispatch(message);
    }

    /**
     * The upload always runs on the main looper, whatever thread calls this method.
     */
    public final void trackEventEnd(String event, String status) {
        final Map<String, String> params = new HashMap<>();
        params.put("socket_id", socketId);
        params.put("user_id", String.valueOf(userId));
        params.put("status", status);
        new Handler(Looper.getMainLooper()).post(() -> BizLogWrapper.uploadEventEnd(event, params));
    }

    public void destroy() {
        TGLog.i(TAG, connectionTag() + "[destroy] ...");
        if (webSocket == null) {
            TGLog.i(TAG, connectionTag() + "[destroy]: socket is null");
        } else {
            if (connected) {
                TGLog.i(TAG, connectionTag() + "[destroy]: now socket is connected");
            }
            webSocket.close(1000, "Bye Bye");
            // The RTC client is told "disconnect" (what 0) before the rest of the state is torn
            // down.
            sendEventToRTC("disconnect");
            TGLog.i(TAG, connectionTag() + "[destroy]: call disconnect ...");
            android.os.Handler h = new Handler(Looper.getMainLooper());
            // This only logs the state after 5 s and changes nothing.
            h.postDelayed(() -> {
                if (connected) {
                    TGLog.i(TAG, connectionTag() + "[destroy]: re-check , socket is still connected");
                } else {
                    TGLog.i(TAG, connectionTag() + "[destroy]: re-check , socket is disconnect");
                }
            }, 5000);
        }
        if (heartBeat != null) {
            heartBeat.stop();
        }
        // Cancels any reconnect that rebuildConnectionLater has queued.
        handler.removeCallbacksAndMessages(null);
        if (destroyReceiver != null) {
            try {
                context.unregisterReceiver(destroyReceiver);
            } catch (Exception e) {
                TGLog.i(TAG, connectionTag() + "[destroy] unregisterReceiver error: " + e);
            }
            destroyReceiver = null;
        }
        if (registeredNetworkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(registeredNetworkCallback);
                }
            } catch (Exception e) {
                TGLog.i(TAG, connectionTag() + "[destroy] unregisterNetworkCallback error: " + e);
            }
            registeredNetworkCallback = null;
        }
        // create does not restore this listener; callers set it again after each create.
        extraHeartBeatListener = null;
        connected = false;
    }

    /**
     * Reuses the stored url, so query parameters such as userId are recomputed.
     */
    public final void reconnect() {
        create();
    }

    public void setEnableSocketIOMessageFormat(boolean enable) {
        socketIoMessageFormat = enable;
    }

    public boolean enableSocketIOMessageFormat() {
        return socketIoMessageFormat;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Clearing the handler first collapses repeated requests into one pending reconnect: local
     * mode reconnects on the next main-loop turn, and remote mode after 2000 ms.
     */
    public final void rebuildConnectionLater() {
        handler.removeCallbacksAndMessages(null);
        long timeout = 2000;
        if (useLocalServer) {
            timeout = 0;
        }
        TGLog.i(TAG, connectionTag() + "[rebuildConnectionLater] in " + timeout);
        handler.postDelayed(this::reconnect, timeout);
    }

    public final void checkConnection() {
        if (!connected) {
            TGLog.i(TAG, connectionTag() + "[checkConnection] not connected, rebuild ...");
            rebuildConnectionLater();
            return;
        }
        // For example, with pingTimeout 60000 and a ping sent at t with no "3" pong yet, a check
        // at t+70000 finds 70000 > 60000 and rebuilds. A pong resets lastPingTime to -1, which
        // skips this test and sends a new ping.
        if (lastPingTime > 0 && System.currentTimeMillis() - lastPingTime > pingTimeout) {
            TGLog.i(TAG, "[checkConnection] ping timeout ("
                    + (System.currentTimeMillis() - lastPingTime) + " > " + pingTimeout + "), rebuild ...");
            rebuildConnectionLater();
        } else {
            TGLog.i(TAG, connectionTag() + "[checkConnection] PING ...");
            lastPingTime = System.currentTimeMillis();
            if (this.webSocket != null) {
                // Engine.IO ping packet
                this.webSocket.send("2");
            }
        }
    }

    /**
     * Acts only when the network has the INTERNET capability and a reconnect is marked pending;
     * null or no-internet capabilities are ignored.
     */
    public void checkNetworkCapabilities(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return;
        }
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            TGLog.i(TAG, "[checkNetworkCapabilities] internet broken.");
            return;
        }
        TGLog.i(TAG, "[checkNetworkCapabilities] internet ready.");
        if (reconnectPending) {
            checkConnection();
        }
    }

    /**
     * Each beat both checks the socket and forwards the beat to the extra listener, such as the
     * hosting service.
     */
    @Override
    public void onHeartBeat() {
        TGLog.i(TAG, connectionTag() + "[onHeartBeat] ");
        checkConnection();
        if (extraHeartBeatListener != null) {
            extraHeartBeatListener.onHeartBeat();
        }
    }

    public void setUserId(int userId) {
        TGLog.i(TAG, "[setUserId] " + userId);
        this.userId = userId;
    }

    /**
     * Fixed public resolvers that dnsDiagnose pings alongside the active network's own DNS
     * servers.
     */
    public static final String[] publicDnsServers = new String[]{
            "223.5.5.5",
            "223.6.6.6",
            "119.29.29.29"
    };

    /**
     * Returns the active network's DNS addresses as text, or an empty array when any lookup step
     * returns null or throws.
     */
    private String[] getActiveDnsServers() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return new String[0];
            }
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return new String[0];
            }
            LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);
            if (linkProperties == null) {
                return new String[0];
            }
            List<InetAddress> dnsAddresses = linkProperties.getDnsServers();
            if (dnsAddresses == null || dnsAddresses.isEmpty()) {
                return new String[0];
            }
            String[] dnsServers = new String[dnsAddresses.size()];
            for (int i = 0; i < dnsAddresses.size(); i++) {
                dnsServers[i] = dnsAddresses.get(i).getHostAddress();
            }
            return dnsServers;
        } catch (Throwable t) {
            TGLog.i(TAG, connectionTag() + "[dns-diagnose] get dns failed: " + t);
            return new String[0];
        }
    }

    public static String pingHost(String host) {
        Process process = null;
        BufferedReader reader = null;
        StringBuilder output = new StringBuilder();
        try {
            // Sends one echo request, with stderr merged into the output so that failures appear
            // in the result.
            process = new ProcessBuilder("ping", "-c", "1", host)
                    .redirectErrorStream(true)
                    .start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Lines are trimmed and joined with " | ", giving e.g. "exitCode=0, output=PING ... |
            // ..."; the call blocks until the process exits.
            while ((line = reader.readLine()) != null) {
                if (output.length() > 0) {
                    output.append(" | ");
                }
                output.append(line.trim());
            }
            int code = process.waitFor();
            return output.length() == 0 ? "exitCode=" + code : "exitCode=" + code + ", output=" + output;
        } catch (Throwable e) {
            return "error=" + e;
        } finally {
            // The reader is closed and the process destroyed on every path, including errors.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Blocks because each pingHost call waits for its process, so diagnoseDnsFailure runs it on
     * the thread pool.
     */
    public final void dnsDiagnose() {
        String[] dnsServers = getActiveDnsServers();
        if (dnsServers.length == 0) {
            TGLog.i(TAG, connectionTag() + "[dns-diagnose] no active dns server found");
        } else {
            for (String dns : dnsServers) {
                TGLog.i(TAG, connectionTag() + "[dns-diagnose] dns server: " + dns);
                TGLog.i(TAG, connectionTag() + "[dns-diagnose] ping dns(" + dns + "): " + pingHost(dns));
            }
        }

        for (String dns : publicDnsServers) {
            TGLog.i(TAG, connectionTag() + "[dns-diagnose] ping public dns(" + dns + "): " + pingHost(dns));
        }

        String host = "www.baidu.com";
        TGLog.i(TAG, connectionTag() + "[dns-diagnose] ping " + host + ": " + pingHost(host));
    }

    /**
     * Walks the cause chain and starts one diagnosis at the first message that reports a hostname
     * with no address; other errors do nothing.
     */
    public final void diagnoseDnsFailure(Throwable throwable) {
        Throwable current = throwable;
        while (current != null) {
            String message = current.getMessage();
            if (!TextUtils.isEmpty(message) && message.contains("No address associated with hostname")) {
                TGLog.i(TAG, connectionTag() + "[onFailure]  |___ dns diagnose start");
                TGThreadPool.execute(this::dnsDiagnose);
                return;
            }
            current = current.getCause();
        }
    }

    public void dispatchSocketMessage(String message) {
        // Engine.IO / Socket.IO packets: 0 open, 3 pong, 40 connect, 41 disconnect, 42 event
        if (message.startsWith("0{")) {
            TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage] INITIAL");
            TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage]   |____ " + message);
            int start = message.indexOf('{');
            if (start >= 0) {
                String payload = message.substring(start);
                try {
                    JSONObject json = new JSONObject(payload);
                    // Missing fields keep their defaults: sid "0", pingInterval 30000 and timeout
                    // 30000.
                    socketId = json.has("sid") ? json.getString("sid") : "0";
                    long timeout = 30000;
                    long pingInterval;
                    if (json.has("pingInterval")) {
                        pingInterval = json.getLong("pingInterval");
                    } else {
                        pingInterval = 30000;
                    }
                    if (json.has("pingTimeout")) {
                        timeout = json.getLong("pingTimeout");
                    }
                    // Timeouts of 10000 ms or less are ignored and the previous pingTimeout stays,
                    // so 8000 leaves 60000 in place.
                    if (timeout > 10000) {
                        pingTimeout = timeout;
                    }
                    HeartBeat beat = heartBeat;
                    if (beat != null) {
                        // The interval is floored at 10000 ms, so 5000 becomes 10000, and it is
                        // applied only when a heartbeat exists.
                        if (pingInterval < 10000) {
                            pingInterval = 10000;
                        }
                        beat.interval = pingInterval;
                    }
                    TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage]     |____ socketId: " + socketId);
                    TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage]     |____ pingInterval: " + pingInterval);
                    TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage]     |____ pingTimeout: " + pingTimeout);
                } catch (Exception ignored) {
                }
            }
            return;
        }
        if ("40".equals(message)) {
            TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage] CONNECTED");
            connected = true;
            return;
        }
        if ("41".equals(message)) {
            TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage] DISCONNECTED");
            connected = false;
            return;
        }
        if ("3".equals(message)) {
            TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage] PONG "
                    + (System.currentTimeMillis() - lastPingTime));
            lastPingTime = -1;
            return;
        }
        if (message.startsWith("42")) {
            TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage] NORMAL");
            TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage]   |____ " + message);
            handleNormalEvent(message);
            return;
        }
        // With framing off, a bare array such as ["event",{...}] is handled as an event.
        if (!enableSocketIOMessageFormat() && message.startsWith("[")) {
            TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage] NORMAL");
            TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage]   |____ " + message);
            handleNormalEvent(message);
            return;
        }
        TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage] Unknown Message Protocol");
        TGLog.i(TAG, connectionTag() + "[dispatchSocketMessage]   |____ " + message);
    }

    public final void handleNormalEvent(String event) {
        TGLog.i(TAG, connectionTag() + "[handlerNormalEvent] " + event);
        if (event.contains("[")) {
            // Parsing starts at the first "[", so the "42" prefix and anything else before it are
            // skipped.
            String payload = event.substring(event.indexOf('['));
            TGLog.i(TAG, connectionTag() + "[handlerNormalEvent]  |__ payload = " + payload);

            String name = "";
            String param = "";
            try {
                JSONArray jsonArray = new JSONArray(payload);
                if (jsonArray.length() > 0) {
                    name = jsonArray.getString(0);
                    if (jsonArray.length() > 1) {
                        // getString returns a nested object as its JSON text, so param can be
                        // parsed again below. For 42["message",{"a":1}], name is "message" and
                        // param is {"a":1}.
                        param = jsonArray.getString(1);
                    }

                    TGLog.i(TAG, connectionTag() + "[handlerNormalEvent]  |__ name = " + name);
                    TGLog.i(TAG, connectionTag() + "[handlerNormalEvent]  |__ param = " + param);

                    JSONObject json = null;
                    // A missing param, the text "null", or a value that is not an object leaves
                    // json null, and onMessageReceived then ignores the event.
                    if (!TextUtils.isEmpty(param) && !"null".equals(param)) {
                        try {
                            json = new JSONObject(param);
                        } catch (Throwable e) {
                            TGLog.i(TAG, connectionTag() + "[handlerNormalEvent]  |__ ERROR = " + e);
                        }
                    }
                    onMessageReceived(name, json);
                }
            } catch (JSONException e) {
                TGLog.i(TAG, connectionTag() + "[handlerNormalEvent]  |__ JSONException = " + e);
            }
        } else {
            TGLog.i(TAG, connectionTag() + "[handlerNormalEvent]  |__ " + "Unrecognized message type.");
        }
    }

    public void sendMessageToRemote(String message) {
        TGLog.i(TAG, "[sendMessageToRemote] ");
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("message");
        String payload;
        try {
            // Parsing through JSONObject normalises the text; invalid JSON is sent as an empty
            // string instead.
            payload = new JSONObject(message).toString();
        } catch (Exception e) {
            TGLog.i(TAG, "[sendMessageToRemote]    |__ parse as json error: " + e);
            payload = "";
        }
        // The payload goes in as a string, not as a nested object, so {"a":1} yields
        // 42["message","{\"a\":1}"].
        jsonArray.put(payload);
        StringBuilder cmd = new StringBuilder();
        if (socketIoMessageFormat) {
            cmd.append("42");
        }
        cmd.append(jsonArray.toString());
        TGLog.i(TAG, "[sendMessageToRemote]    |__ cmd: " + cmd.toString());
        WebSocket socket = webSocket;
        // Nothing is sent without a socket; OkHttp's send returns false when the message cannot be
        // queued.
        if (socket != null) {
            TGLog.i(TAG, "[sendMessageToRemote]    |__ sent: " + socket.send(cmd.toString()));
        }
    }

    public void sendEventToRTC(String className) {
        // Empty names are ignored; "disconnect" also logs the current Wi-Fi SSID.
        if (!TextUtils.isEmpty(className)) {
            TGLog.i(TAG, connectionTag() + "[sendEventToRTC] " + className);
            sendMessageToRTC(0, className);
            if ("disconnect".equals(className)) {
                WifiAp ssid = NetworkUtil.getConnectWifiSSID(context);
                if (ssid != null) {
                    TGLog.i(TAG, connectionTag() + "[sendEventToRTC] wifi name: " + ssid.ssid);
                }
            }
        }
    }

    public void notifyRtcMessage(JSONObject msg) {
        if (msg != null) {
            TGLog.i(TAG, connectionTag() + "[notifyRtcMessage] " + msg);
            // RTC payloads go out as message type 1 carrying the whole JSON text.
            sendMessageToRTC(1, msg.toString());
        }
    }

    /**
     * what is 0 for event names and 1 for JSON messages; the bundle carries the data and whether
     * this is the local connection.
     */
    public final void sendMessageToRTC(int type, String data) {
        android.os.Message message = new android.os.Message();
        message.what = type;
        try {
            if (clientMessenger != null) {
                Bundle bundle = new Bundle();
                bundle.putString("RtcIProcess_bundle_data", data);
                bundle.putBoolean("RtcIProcess_bundle_data_type", useLocalServer);
                message.setData(bundle);
                clientMessenger.send(message);
                TGLog.i(TAG, connectionTag() + "[sendMessageToRTC] send to webrtc message success");
            } else {
                rtcMessagePending = true;
                TGLog.i(TAG, connectionTag() + "[sendMessageToRTC] clientMessenger is null");
            }
        } catch (Exception e) {
            // A failed send is only logged, together with whether the client's binder is still
            // alive.
            if (clientMessenger != null) {
                TGLog.i(TAG, connectionTag() + "[sendMessageToRTC] send to webrtc message failed, clientMessenger  " + clientMessenger.getBinder().isBinderAlive());
            }
        }
    }

    /**
     * Broadcasts the event name and JSON text to receivers of the socket event action; null data
     * broadcasts nothing.
     */
    public void dispatchEvent(String event, JSONObject data) {
        if (context == null) {
            TGLog.i(TAG, connectionTag() + "[dispatch-event]: context == null， ignore event");
            return;
        }
        TGLog.i(TAG, connectionTag() + "[dispatch-event]: event = " + event);
        if (data != null) {
            TGLog.i(TAG, connectionTag() + "[dispatch-event]: data = " + data);
            Intent intent = new Intent();
            intent.setAction("com.brirolin.socket.io.SOCKET_EVENT_ACTION");
            intent.putExtra("com.brirolin.socket.io.SOCKET_EVENT", event);
            intent.putExtra("com.brirolin.socket.io.SOCKET_PARAM", data.toString());
            context.sendBroadcast(intent);
        } else {
            TGLog.i(TAG, connectionTag() + "[dispatch-event]: data error");
        }
    }

    /**
     * destroy clears this listener, so set it again after any create that follows a destroy.
     */
    public void setExtraHeartBeatListener(HeartBeat.HeartBeatListener heartBeatListener) {
        this.extraHeartBeatListener = heartBeatListener;
    }
}
