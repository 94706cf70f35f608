/*
 * Keeps one app-wide WebSocket to the device cloud. refreshUserInfo fetches the account keys and
 * region hosts, fetchWebSocketUrl asks the dispatch host for the socket address, and connect opens
 * the socket, whose onOpen signs the user in. Each text message is handled on the main thread.
 * Every device's online state and map id are recorded, but results and state reach the registered
 * callbacks only for the device set with setDeviceId. Commands are JSON messages; those that take
 * a ResultCallback stamp lastSendTime, so only a reply within 3 seconds reaches it. Closed or
 * failed sockets reconnect, and a server-given interval drives pings.
 */
package com.quatator.robotlife.uitils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.bean.OtaInfoListCoolkit;
import com.quatator.robotlife.bean.UserInfoCoolkitBean;
import com.quatator.robotlife.observable.BaseObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * The one instance from getInstance is passed as the listener of every socket that connect opens,
 * so its fields and callbacks serve every reconnect.
 */
public class WebSocketUtils extends WebSocketListener {

    /**
     * Declared volatile so the double-checked lock in getInstance sees a fully built instance.
     */
    public static volatile WebSocketUtils instance = null;
    /**
     * Current socket. connect sets it, and the close and failure callbacks null it only if it is
     * still the socket they report on, so a late callback from an old socket cannot drop a newer
     * one.
     */
    public static WebSocket socket = null;

    /**
     * Read from SharedPrefs when the class loads; refreshUserInfo and updateApiKey replace it.
     * Update, upgrade and query messages send this field, while sendUserOnline reads SharedPrefs
     * directly.
     */
    public static String apiKey = SharedPrefs.getInstance().getAppKey();

    /**
     * The device whose replies and state reach the callbacks; messages for other devices only
     * update the two maps.
     */
    public String deviceId;

    /**
     * Set by the send methods that take one; handleMessage clears it after the first reply that
     * carries an error field, whether or not it was called.
     */
    public ResultCallback resultCallback;
    /**
     * Each slot holds one listener, and setting a slot replaces the one before.
     */
    public Callback callback;
    public RouteCallback routeCallback;
    public CommonCallback commonCallback;

    /** True once the user info has set the Coolkit host. */
    public MutableLiveData<Boolean> isInitCoolkitHost = new MutableLiveData<>(false);
    /** The "ota" state the device reports under only_device. */
    public MutableLiveData<String> otaUpdateStatus = new MutableLiveData<>();
    /** True when the socket has opened again after it was closed. */
    public MutableLiveData<Boolean> isReInitWebSocket = new MutableLiveData<>(false);
    /** The last online state each device reported, by device id. */
    public final Map<String, Boolean> onlineStatus = new ConcurrentHashMap<>();
    /** The last map id each device reported, by device id. */
    public final Map<String, Object> mapIds = new ConcurrentHashMap<>();
    /**
     * Set by onClosed and never reset, so every open after the first close posts true to
     * isReInitWebSocket.
     */
    public boolean wasClosed;

    /**
     * Handle of the ping timer; startHeartbeat starts a new timer only when this is null or
     * disposed.
     */
    public static Disposable pingDisposable;

    /**
     * Address used by the last connect call; getDeviceStatus treats an empty value as never
     * connected.
     */
    public String wsUrl = "";

    /**
     * Ping period in seconds, 60 until a config message sets it to its hbInterval minus 10.
     */
    public static int heartbeatInterval = 60;
    /**
     * Runs message handling and delayed reconnects on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Time of the last refreshUserInfo request, used to drop calls made less than one second
     * apart.
     */
    public long lastConnectTime;

    public long lastSendTime; //最近一次发送时间

    public static WebSocketUtils getInstance() {
        if (instance == null) {
            synchronized (WebSocketUtils.class) {
                if (instance == null) {
                    instance = new WebSocketUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Counts retries of refreshUserInfo; retries stop at 3, and a successful response resets the
     * count to 0.
     */
    public int retryCount = 0;

    /**
     * Both retry paths wait one second on the main thread and then call refreshUserInfo again, at
     * most three times in a row.
     */
    private void retryConnectWithError(int errorCode, String error) {
        if (retryCount < 3) {
            retryCount += 1;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            }, 1000);
        }
    }

    private void retryConnect() {
        if (retryCount < 3) {
            retryCount += 1;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            }, 1000);
        }
    }

    /**
     * Sends one boolean key to the given device with an empty selfApikey. Without a socket it only
     * starts connect, so this message is not sent and must be sent again once the socket is up.
     */
    public void sendBooleanUpdate(String deviceId, String key, boolean value) {
        JSONObject msg = new JSONObject();
        JSONObject params = new JSONObject();
        params.put(key, value);
        msg.put("action", "update");
        msg.put("apikey", apiKey);
        msg.put("selfApikey", "");//自己的apikey 共享设备使用
        msg.put("deviceid", deviceId);
        msg.put("params", params);
        msg.put("userAgent", "app");
        msg.put("sequence", System.currentTimeMillis() + "");

        msg.toJSONString();
        if (socket != null) {
            socket.send(msg.toJSONString());
        } else {
            this.connect();
        }
    }


    /**
     * Pings at once and then every heartbeatInterval seconds; for example, hbInterval 120 gives
     * 110 s, or 110000 ms. The period is read only when a timer starts, so a later config keeps
     * the running timer's period. Ticks with no socket send nothing.
     */
    public static void startHeartbeat() {
        if (pingDisposable == null || pingDisposable.isDisposed()) {
            Observable.interval(0, heartbeatInterval * 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Storing the handle here is what lets the guard above skip starting a
                            // second timer.
                            setPingDisposable(disposable);
                        }

                        @Override
                        public void onNext(Long o) {
                            if (getSocket() != null) {
                                getSocket().send("ping");
                            }
                        }
                    });

        }
    }


    /**
     * Sends the whole timer list for the current deviceId field, not a passed id, and reports the
     * reply through callback.
     */
    public void sendTimers(List<DeviceInfoCoolkitBean.Timers> timers, final ResultCallback callback) {
        this.resultCallback = callback;
        String selfApiKey = SharedPrefs.getInstance().getAppKey();//自己的apiKey 自己的apiKey apiKey == selfApikey
        // handleMessage passes a reply to the callback only if it comes less than 3000 ms after
        // this stamp.
        lastSendTime = System.currentTimeMillis();//记录发送时间

        JSONObject msg = new JSONObject();
        JSONObject params = new JSONObject();
        params.put("timers", timers);
        msg.put("action", "update");
        msg.put("apikey", apiKey);
        // Empty when the stored key equals the shared apiKey, otherwise the stored key itself.
        msg.put("selfApikey", apiKey.equals(selfApiKey) ? "" : selfApiKey);//自己的apikey 共享设备使用
        msg.put("deviceid", deviceId);
        msg.put("params", params);
        msg.put("userAgent", "app");
        msg.put("sequence", System.currentTimeMillis() + "");

        Log.d("webSocketMsg", "setTimes msg = " + msg.toJSONString());
        if (socket != null) {
            socket.send(msg.toJSONString());
        } else {
            this.connect();
        }
    }

    /**
     * Fetches the account data, stores the keys, tokens, region and expiry, picks the REST and
     * dispatch hosts for the region, and then asks for the socket address.
     */
    public void refreshUserInfo() {

        // Drops a call made within one second of the previous one; for example, a call 400 ms
        // after the last one returns at once.
        if (System.currentTimeMillis() - lastConnectTime < 1000) {
            return;
        }
        lastConnectTime = System.currentTimeMillis();

        RestClient.builder().url(Config.URL.COOLKIT_USER_INFO)
                .success(new JsonSuccess<UserInfoCoolkitBean>() {
                    @Override
                    public void onSuccess(UserInfoCoolkitBean response) {
                        // A null body ends the chain without a retry.
                        if (response == null) {
                            return;
                        }
                        retryCount = 0;
                        String apiKey = response.getData().getApikey();
                        // Writes the shared static key that every outgoing command uses.
                        WebSocketUtils.this.apiKey = apiKey;
                        SharedPrefs.getInstance().setAppKey(apiKey);
                        SharedPrefs.getInstance().setAccessTokenCoolkit(response.getData().getAt());
                        SharedPrefs.getInstance().setRefreshToken(response.getData().getRt());
                        String region = response.getData().getRegion();
                        SharedPrefs.getInstance().setRegion(region);
                        SharedPrefs.getInstance().setExpireTime(response.getData().getAt_expire_at());
                        // Only cn, as, us and eu map to hosts; any other region keeps the hosts
                        // stored before.
                        if ("cn".equals(region)) {
                            SharedPrefs.getInstance().setCoolkitHost(Config.Host.CN);
                            SharedPrefs.getInstance().setCoolkitSocketHost(Config.Host.CN_DISPATCH);
                        } else if ("as".equals(region)) {
                            SharedPrefs.getInstance().setCoolkitHost(Config.Host.AS);
                            SharedPrefs.getInstance().setCoolkitSocketHost(Config.Host.AS_DISPATCH);
                        } else if ("us".equals(region)) {
                            SharedPrefs.getInstance().setCoolkitHost(Config.Host.US);
                            SharedPrefs.getInstance().setCoolkitSocketHost(Config.Host.US_DISPATCH);
                        } else if ("eu".equals(region)) {
                            SharedPrefs.getInstance().setCoolkitHost(Config.Host.EU);
                            SharedPrefs.getInstance().setCoolkitSocketHost(Config.Host.EU_DISPATCH);
                        }
                        // A non-empty system property overrides the region choice, with the
                        // dispatch path appended for the socket host.
                        String host = System.getProperty(Config.Host.PROPERTY);
                        if (!TextUtils.isEmpty(host)) {
                            SharedPrefs.getInstance().setCoolkitHost(host);
                            SharedPrefs.getInstance().setCoolkitSocketHost(host + "/dispatch/app");
                        }
                        isInitCoolkitHost.postValue(true);

                        // The REST host is read back from SharedPrefs so it includes any override
                        // above; fetchWebSocketUrl then reads the socket host stored here.
                        Config.CoolkitUrl.setHost(SharedPrefs.getInstance().getCoolkitHost());
                        fetchWebSocketUrl();
                    }
                })
                .error((errorCode, error) -> {
                    this.retryConnectWithError(errorCode, error);
                })
                .failure(() -> this.retryConnect())
                .build()
                .get();
    }

    /**
     * Asks the dispatch host for the socket's domain and port, and stores the wss address built
     * from them in SharedPrefs, where connect reads it.
     */
    public void fetchWebSocketUrl() {
        String url = RetrofitUrlManager.getInstance().setUrlNotChange(SharedPrefs.getInstance().getCoolkitSocketHost());
        RestClient.builder().url(url)
                .success(new JsonSuccess() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d("webSocketMsg", "setWebSocketWss msg = success");
                        JSON.parseObject(o.toString()).get("IP").toString();
                        Object port = JSON.parseObject(o.toString()).get("port");
                        Object domain = JSON.parseObject(o.toString()).get("domain");
                        String url = "wss://" + domain.toString() + ":" + port.toString() + "/api/ws";
                        SharedPrefs.getInstance().setWebSocketWss(url);

                        // A new address closes the old socket. close does not null the field at
                        // once, so the else branch below still runs on that socket. The move to
                        // the new address comes from onClosing and onClosed, which clear the field
                        // and call connect.
                        if (!url.equals(wsUrl)) {
                            if (getSocket() != null) {
                                getSocket().close(1000, "bye");
                            }
                        }
                        // With no socket, connect opens one to the address just stored.
                        if (getSocket() == null) {
                            connect();
                        } else {
                            // The socket at this address stays open: it signs in again with the
                            // keys just fetched, which are another account's after a new sign-in.
                            sendUserOnline();
                        }
                    }
                })
                .error((errorCode, error) -> {
                    onWssError(errorCode, error);
                })
                .failure(() -> onWssFailure())
                .build()
                .get();
    }

    /**
     * Dispatch errors and failures do nothing here, so no retry starts from this request.
     */
    public static void onWssError(int errorCode, String error) {

    }

    public static void onWssFailure() {

    }

    /**
     * Same message as sendBooleanUpdate but with an int value, and the reply is not tracked.
     */
    public void sendIntUpdate(String deviceId, String key, int value) {
        JSONObject msg = new JSONObject();
        JSONObject params = new JSONObject();
        params.put(key, value);
        msg.put("action", "update");
        msg.put("apikey", apiKey);
        msg.put("selfApikey", "");
        msg.put("deviceid", deviceId);
        msg.put("params", params);
        msg.put("userAgent", "app");
        msg.put("sequence", System.currentTimeMillis() + "");

        Log.d("webSocketMsg", "updateFunc msg = " + msg.toJSONString());
        if (socket != null) {
            socket.send(msg.toJSONString());
        } else {
            this.connect();
        }

    }

    /**
     * Same message as sendIntUpdate, but it stamps lastSendTime and keeps the callback so
     * handleMessage can report the reply.
     */
    public void sendIntUpdateWithCallback(String deviceId, String key, int value, final ResultCallback callback) {
        this.resultCallback = callback;
        lastSendTime = System.currentTimeMillis();//记录发送时间

        JSONObject msg = new JSONObject();
        JSONObject params = new JSONObject();
        params.put(key, value);
        msg.put("action", "update");
        msg.put("apikey", apiKey);
        msg.put("selfApikey", "");//自己的apikey 共享设备使用
        msg.put("deviceid", deviceId);
        msg.put("params", params);
        msg.put("userAgent", "app");
        msg.put("sequence", System.currentTimeMillis() + "");

        Log.d("webSocketMsg", "updateFunc msg = " + msg.toJSONString());
        if (socket != null) {
            socket.send(msg.toJSONString());
        } else {
            this.connect();
        }
    }


    /**
     * Sends an upgrade action with the model, version and bin list; progress comes back as the ota
     * state under only_device.
     */
    public void sendOtaUpgrade(String deviceId, String model, String version, List<OtaInfoListCoolkit.BinList> binList) {
        JSONObject msg = new JSONObject();
        JSONObject params = new JSONObject();
        params.put("model", model);
        params.put("version", version);
        params.put("binList", binList);
        msg.put("action", "upgrade");
        msg.put("deviceid", deviceId);
        msg.put("apikey", apiKey);
        msg.put("params", params);
        msg.put("userAgent", "app");
        msg.put("sequence", System.currentTimeMillis() + "");

        Log.d("webSocketMsg", "otaUpdate msg = " + msg.toJSONString());
        if (socket != null) {
            socket.send(msg.toJSONString());
        } else {
            this.connect();
        }
    }

    /**
     * Static so the heartbeat observer can store its handle.
     */
    public static void setPingDisposable(Disposable disposable) {
        WebSocketUtils.pingDisposable = disposable;
    }

    public static WebSocket getSocket() {
        return socket;
    }

    /**
     * Handles one text message on the main thread. Any message with a deviceid first updates the
     * shared maps; only messages for the current deviceId go on to the callbacks. An error field
     * marks a reply to a command: 0 means success, and any other value is passed as the reason.
     * Each params key is then routed to the callbacks that listen for it.
     */
    public final void handleMessage(String msg) {
        String msgDeviceId = "";
        if (!TextUtils.isEmpty(msg)) {
            Object msgDeviceId_ = JSON.parseObject(msg).get("deviceid");
            if (msgDeviceId_ != null) {
                msgDeviceId = msgDeviceId_.toString();
            }
        } else {
            return;
        }

        // This runs before the device filter so the maps cover every device that reports.
        recordDeviceState(msgDeviceId, JSON.parseObject(msg).get("params"));
        if (TextUtils.isEmpty(deviceId) || !deviceId.equals(msgDeviceId)) {
            return;
        }

        try {
            Object o = JSON.parseObject(msg).get("params");
            Object error = JSON.parseObject(msg).get("error");

            if (error != null) {//说明有结果返回
                // For example, a command sent at t with its reply at t+2500 ms calls onSuccess; a
                // reply at t+3500 ms is not passed on, yet the callback is still cleared.
                long curTime = System.currentTimeMillis();

                if ("0".equals(error.toString())) {//控制成功
                    if (this.resultCallback != null) {
                        if (curTime - lastSendTime < 3000) {//时间间隔在3秒以内的才属于自己操作返回，通知回调函数
                            this.resultCallback.onSuccess();
                        }
                        // Cleared after the first reply either way, so a later reply cannot call
                        // it a second time.
                        this.resultCallback = null;
                    }
                } else {//控制失败
                    if (this.resultCallback != null) {
                        if (curTime - lastSendTime < 3000) {
                            this.resultCallback.onError(error.toString());
                        }
                        this.resultCallback = null;
                    }
                }
            }

            if (o == null) {
                return;
            }
            // A value that fails to parse, such as a non-integer power, throws into the catch
            // below and skips the rest of this message's keys.
            Map map = JSON.parseObject(o.toString(), Map.class);
            for (Object key : map.keySet()) {
                switch ((String) key) {
                    case "online":
                        // Only online passes the message's device id; the other callbacks get just
                        // the value.
                        if (this.callback != null && map.get(key) != null) {
                            callback.onOnline(Boolean.parseBoolean(map.get(key).toString()), msgDeviceId);
                        }
                        break;
                    case "power":
                        if (this.callback != null && map.get(key) != null) {
                            callback.onPower(Integer.parseInt(map.get(key).toString()));
                        }

                        if (this.commonCallback != null && map.get(key) != null) {
                            commonCallback.onDevicePower(Integer.parseInt(map.get(key).toString()));
                        }
                        break;

                    case "mode":
                        if (this.callback != null && map.get(key) != null) {
                            callback.onMode(Integer.parseInt(map.get(key).toString()));
                        }
                        if (this.commonCallback != null && map.get(key) != null) {
                            commonCallback.onDeviceMode(Integer.parseInt(map.get(key).toString()));
                        }
                        break;
                    case "wind":
                        if (this.callback != null && map.get(key) != null) {
                            callback.onWind(Integer.parseInt(map.get(key).toString()));
                        }
                        break;
                    case "wstate":
                        if (this.callback != null && map.get(key) != null) {
                            callback.onWorkState(Integer.parseInt(map.get(key).toString()));
                        }
                        if (this.commonCallback != null && map.get(key) != null) {
                            commonCallback.onDeviceStatus(Integer.parseInt(map.get(key).toString()));
                        }
                        break;
                    // These keys are recognised but not forwarded.
                    case "switch":
                    case "sweep":
                    case "call":
                    case "move":
                        break;
                    case "points":
                        if (this.routeCallback != null && map.get(key) != null) {
                            this.routeCallback.onPoints(map.get(key).toString());
                        }
                        break;
                    case "cleaningTimes":
                        if (this.callback != null && map.get(key) != null) {
                            callback.onCleaningTimes(Integer.parseInt(map.get(key).toString()));
                        }
                        break;
                    case "fault":
                        if (this.callback != null && map.get(key) != null) {
                            callback.onFault(Integer.parseInt(map.get(key).toString()));
                        }
                        break;
                    case "cleaningArea":
                        if (this.callback != null && map.get(key) != null) {
                            callback.onCleaningArea(Integer.parseInt(map.get(key).toString()));
                        }
                        break;
                    case "carpetBooster":
                        if (this.callback != null && map.get(key) != null) {
                            callback.onCarpetBooster(Boolean.parseBoolean(map.get(key).toString()));
                        }
                        break;
                    case "only_device":
                        if (map.get(key) != null) {
                            // only_device holds a nested object; its ota text, trimmed, is posted
                            // to otaUpdateStatus.
                            Object deviceId_ = JSON.parseObject(map.get(key).toString()).get("ota");
                            if (deviceId_ != null) {
                                this.otaUpdateStatus.postValue(deviceId_.toString().trim());
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the online state and map id that a message reports for its device, whichever device
     * the page is showing.
     */
    public final void recordDeviceState(String msgDeviceId, Object params) {
        // Skips messages with no device id or whose params are not a JSON object; fastjson objects
        // are Maps, so parsed params pass this check.
        if (TextUtils.isEmpty(msgDeviceId) || !(params instanceof Map)) {
            return;
        }
        Map<?, ?> map = (Map<?, ?>) params;
        if (map.get("online") != null) {
            onlineStatus.put(msgDeviceId, Boolean.parseBoolean(map.get("online").toString()));
        }
        if (map.get("mapId") != null) {
            // Stored as text whatever type the message used.
            mapIds.put(msgDeviceId, map.get("mapId").toString());
        }
    }

    /**
     * Returns the live concurrent maps, so readers see later updates and may read them from any
     * thread.
     */
    public Map<String, Boolean> getOnlineStatus() {
        return onlineStatus;
    }

    public Map<String, Object> getMapId() {
        return mapIds;
    }

    /**
     * Asks for the state of the current device; without a socket, connects again if one was
     * opened before (the dispatch host's answer opens the first), and the device reports its state
     * when it comes online.
     */
    public void getDeviceStatus() {
        if (socket == null) {
            if (!TextUtils.isEmpty(wsUrl)) {
                connect();
            }
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // With a socket and a device set, sends a query with an empty params list; the answer
        // arrives through onMessage like any other state message.
        JSONObject msg = new JSONObject();
        msg.put("action", "query");
        msg.put("apikey", apiKey);
        msg.put("deviceid", deviceId);
        msg.put("params", new ArrayList<String>());
        msg.put("userAgent", "app");
        msg.put("sequence", System.currentTimeMillis() + "");
        socket.send(msg.toJSONString());
    }

    public void setUserInfoCoolkit() {
        refreshUserInfo();
    }

    public void updateFunc(String deviceId, String key, int value) {
        sendIntUpdate(deviceId, key, value);
    }

    public void updateFunc(String deviceId, String key, int value, ResultCallback callback) {
        sendIntUpdateWithCallback(deviceId, key, value, callback);
    }

    public void updateFuncNew(String deviceId, String key, boolean value) {
        sendBooleanUpdate(deviceId, key, value);
    }

    public void setCarpetBooster(String deviceId, String key, boolean value) {
        sendBooleanUpdate(deviceId, key, value);
    }

    public void setTimes(List<DeviceInfoCoolkitBean.Timers> timers, ResultCallback callback) {
        sendTimers(timers, callback);
    }

    public void deviceOtaUpdate(String deviceId, String model, String version, List<OtaInfoListCoolkit.BinList> binList) {
        sendOtaUpgrade(deviceId, model, version, binList);
    }

    public void handleCommonCallback(CommonCallback callback) {
        setCommonCallback(callback);
    }

    public void removeCommonCallback() {
        clearCommonCallback();
    }

    /**
     * Signs in on the socket with the stored token and key, a time in seconds and a sequence in
     * milliseconds. With no socket it does nothing; onOpen calls it for each new socket.
     */
    public final void sendUserOnline() {
        JSONObject msg = new JSONObject();
        msg.put("action", "userOnline");
        msg.put("at", SharedPrefs.getInstance().getAccessTokenCoolkit());
        msg.put("apikey", SharedPrefs.getInstance().getAppKey());
        msg.put("appid", "YOUR_APP_ID");
        msg.put("nonce", "");
        msg.put("ts", System.currentTimeMillis() / 1000);
        msg.put("userAgent", "app");
        msg.put("sequence", System.currentTimeMillis() + "");
        msg.put("version", 8);
        if (socket != null) {
            socket.send(msg.toJSONString());
        }
    }

    /**
     * Each new socket signs in first. After any earlier close, observers of isReInitWebSocket are
     * also told that the socket is back.
     */
    @Override
    public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
        super.onOpen(webSocket, response);
        Log.d("webSocketMsg", "msg = onOpen");
        sendUserOnline();
        if (wasClosed) {
            isReInitWebSocket.postValue(true);
        }

    }

    /**
     * Clears the field if it is this socket and calls connect again after one second, so a connect
     * that keeps failing repeats every second.
     */
    @Override
    public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        if (response != null) {
            Log.d("webSocketMsg", "onFailure onFailure = " + response.toString());
        }

        synchronized (this) {
            if (socket == webSocket) {
                socket = null;
            }
        }
        // connect reads the stored address again, so a newer address from fetchWebSocketUrl is
        // used.
        mainHandler.postDelayed(this::connect, 1000);
    }

    /**
     * Runs on the OkHttp reader thread. Pong replies and empty text are dropped, handling of the
     * rest is posted to the main thread, and a config object in the message resets the heartbeat.
     */
    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull String msg) {
        super.onMessage(webSocket, msg);
        Log.d("webSocketMsg", "msg = " + msg);

        if (TextUtils.isEmpty(msg) || "pong".equals(msg)) {
            return;
        }

        try {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(msg);
                }
            });

            Object config = JSON.parseObject(msg).get("config");
            if (config != null) {
                // For example, hbInterval 120 gives 110 seconds, while 10 or less gives 0 or below
                // and no heartbeat starts. A missing hbInterval throws and is caught below.
                heartbeatInterval = Integer.parseInt(JSON.parseObject(config.toString(), Map.class).get("hbInterval").toString()) - 10;
                if (heartbeatInterval > 0) {
                    startHeartbeat();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binary frames are not handled.
     */
    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
        super.onMessage(webSocket, bytes);
    }

    /**
     * Clears the field as soon as the close begins so the send methods stop using this socket; the
     * reconnect waits for onClosed.
     */
    @Override
    public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        super.onClosing(webSocket, code, reason);

        synchronized (this) {
            if (socket == webSocket) {
                socket = null;
            }
        }
    }

    /**
     * Marks that a socket has closed, clears the field, and reconnects at once to the stored
     * address.
     */
    @Override
    public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        super.onClosed(webSocket, code, reason);
        Log.d("webSocketMsg", "onClosed code = " + code + "; reason = " + reason);
        wasClosed = true;
        synchronized (this) {
            if (socket == webSocket) {
                socket = null;
            }
        }
        this.connect();
    }

    /**
     * Synchronized with the close and failure callbacks, so the socket field is never replaced by
     * two callers at once. The socket is stored before its handshake ends, so callers see it as
     * non-null while it is still connecting. An existing socket is returned as is, but wsUrl is
     * refreshed either way.
     */
    public synchronized WebSocket connect() {

        wsUrl = SharedPrefs.getInstance().getWebSocketWss();

        if (socket == null) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(wsUrl).build();
            socket = client.newWebSocket(request, this);
        }
        return socket;
    }


    /**
     * Result of one command that stamped lastSendTime; onError receives the reply's error value as
     * text.
     */
    public interface ResultCallback {
        void onSuccess();

        void onError(String reason);
    }

    /**
     * Full state listener for the current device, fed from the params keys of each of its
     * messages.
     */
    public interface Callback {
        void onOnline(boolean b, String deviceId);

        void onPower(int powerState);

        void onMode(int modeState);

        void onWind(int windState);

        void onWorkState(int workState);

        void onCarpetBooster(boolean boosterState);

        void onCleaningArea(int areaState);

        void onCleaningTimes(int timesState);

        void onFault(int faultState);
    }

    /**
     * 无论进入哪个页面设置的公共回调，只监听电源、模式、 工作状态信息
     */
    public interface CommonCallback {
        void onDevicePower(int powerState);

        void onDeviceMode(int modeState);

        void onDeviceStatus(int workState);
    }

    /**
     * 只监听地图坐标变化
     */
    public interface RouteCallback {
        void onPoints(String value);
    }

    /**
     * Changing the device also changes which messages reach the callbacks, and which device
     * sendTimers and getDeviceStatus address.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Writes the shared static key through the instance.
     */
    public void updateApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCommonCallback(CommonCallback callback) {
        this.commonCallback = callback;
    }

    public void setRouteCallback(RouteCallback callback) {
        this.routeCallback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean hasCallback() {
        return this.callback != null;
    }

    /**
     * After a clear, messages skip every handler that reads that callback.
     */
    public void clearCallback() {
        if (this.callback != null) {
            this.callback = null;
        }
    }

    public void clearRouteCallback() {
        if (this.routeCallback != null) {
            this.routeCallback = null;
        }
    }

    public void clearCommonCallback() {
        if (this.commonCallback != null) {
            this.commonCallback = null;
        }
    }
}
