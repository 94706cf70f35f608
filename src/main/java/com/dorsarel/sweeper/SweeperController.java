/*
 * Manages the single active sweeper device session. forget selects a device and listens to it, and
 * disconnect tears it down. connect and reset set the running flag; together with app visibility
 * from ActivityTracker, connectIfReady uses it to start a P2P connection, open the P2P data
 * channel, or destroy P2P. Datapoint updates, byte-channel data and OTA events from the SDK go to
 * DeviceTransferApi and to the observable values on the DeviceManager singleton. DeviceManager's
 * token field names the current device, and many callbacks compare against it so that results for
 * a device no longer selected are dropped. A main-thread timer drives the periodic cloud
 * configuration refresh, and createFor hands out per-page controllers that are dropped when the
 * lifecycle registry reports the page.
 */
package com.dorsarel.sweeper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorsarel.api.ApiParams2;
import com.dorsarel.api.DeviceApi;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.api.TaskExecutor;
import com.dorsarel.api.Task2;
import com.dorsarel.api.TaskRunner;
import com.dorsarel.lifecycle2.ActivityLifecycleRegistry;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.lifecycle.ActivityTracker;
import com.dorsarel.lifecycle.VisibilityListener;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.SweeperHistory2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.upgrade.KeyValue;
import com.dorsarel.upgrade.UpgradeCallback;
import com.dorsarel.upgrade.UpgradeInfoBean2;
import com.dorsarel.util.MainHandler;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.TransferDataBean;
import com.calverex.smart.home.sdk.callback.IThingTransferCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IOtaListener;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingOta;
import com.calverex.smart.sdk.bean.OTAErrorMessageBean;
import com.calverex.smart.sweepe.p2p.bean.SweeperP2PBean;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback;
import com.calverex.smart.sweepe.p2p.manager.DownloadType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Acts as its own session, because the constructor sets the inherited session field to this, and
 * as a TaskRunner whose task list is pendingTasks and whose work runs on the shared TaskExecutor
 * pool.
 */
public class SweeperController extends SweeperApiImpl implements TaskRunner {

    /**
     * Created lazily the first time visibility turns false; in this class only its queue is
     * cleared, by networkListener and by reset.
     */
    public Handler delayHandler;
    /**
     * Registered by connect and removed by reset; it mirrors app visibility into networkOnline and
     * re-runs the P2P decision on every change.
     */
    public VisibilityListener networkListener;
    // When the app comes back to the foreground, refreshes the cloud configuration if it is stale.
    public VisibilityListener networkCallback = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            // The elapsed time since DeviceManager.cloudConfigTime must be at least 1739900 ms,
            // which is 100 less than the refresh timer delay; for example, a config set 1800000 ms
            // ago is refreshed, while one set 60000 ms ago is left alone.
            if (visible && System.currentTimeMillis() - DeviceManager.getInstance().cloudConfigTime >= 1739900L) {
                // After a 1000 ms wait it checks again that an activity is started, a device name
                // is set and the config is still stale, since any of these can change during the
                // wait.
                MainHandler.mainHandler.postDelayed(() -> {
                    if (ActivityTracker.getInstance().isAnyActivityStarted()) {
                        // The token is captured before the request so the callback can discard a
                        // result for a device that is no longer selected.
                        String devId = DeviceManager.getInstance().token;
                        if (DeviceManager.getInstance().name != null
                                && System.currentTimeMillis() - DeviceManager.getInstance().cloudConfigTime >= 1739900L) {
                            // Clears every pending refresh timer before refreshing now, so only
                            // one refresh is in progress; on success, scheduleRefresh arms a new
                            // timer.
                            mainHandler.removeCallbacksAndMessages(null);
                            logRaw("回到前台更新云服务");
                            updateCloudConfig(devId, (code, message, result) -> {
                                Logger2.logObjects("code:", code, ", tips:", message, ", obj:", result);
                                if (!TextUtils.equals(devId, DeviceManager.getInstance().token)) {
                                    return;
                                }
                                // A null result counts as a failure: the message is published on
                                // stringData and no next refresh is scheduled, so refreshing waits
                                // for the next foreground return.
                                if (result == null) {
                                    DeviceManager.getInstance().stringData.setValue(message);
                                    return;
                                }
                                scheduleRefresh(devId);
                            });
                        }
                    }
                }, 1000L);
            }
        }
    };

    /**
     * Set by connect and cleared by reset; connectIfReady connects only when both running and
     * networkOnline are true.
     */
    public boolean running;
    public boolean networkOnline;
    /**
     * Maps each page host to its controller; the map is created on first use in createFor and
     * entries are removed in onPageRemoved.
     */
    public Map<LifecycleHost, SweeperApiImpl> pageControllers;
    public ActivityLifecycleRegistry lifecycleObserver;

    {
        networkListener = new VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                networkOnline = visible;
                connectIfReady();
                if (!visible) {
                    // When the app goes hidden, anything queued on delayHandler is dropped, and
                    // the handler is created first if it does not exist yet.
                    if (delayHandler == null) {
                        delayHandler = new Handler(Looper.getMainLooper());
                    }
                    delayHandler.removeCallbacksAndMessages(null);
                }
            }
        };
    }

    /**
     * Makes the inherited session point to this controller and hands onPageRemoved to the
     * lifecycle registry as its callback.
     */
    public SweeperController() {
        session = this;
        lifecycleObserver = new ActivityLifecycleRegistry(this::onPageRemoved);
    }

    @Override
    public String getTag() {
        return "DevC==>------>";
    }

    /**
     * Marks the controller running, listens for visibility changes, and seeds networkOnline from
     * whether any activity is started, so a connect can begin at once without waiting for a
     * visibility event.
     */
    @Override
    public void connect() {
        running = true;
        ActivityTracker.getInstance().addListener(networkListener);
        networkOnline = ActivityTracker.getInstance().isAnyActivityStarted();
        connectIfReady();
    }

    /**
     * Backs getRunning, giving the TaskRunner contract a mutable list that starts empty.
     */
    public List<Task2> pendingTasks = new LinkedList<>();

    @Override
    public List<Task2> getRunning() {
        return pendingTasks;
    }

    @NonNull
    @Override
    public ThreadPoolExecutor getExecutor() {
        return TaskExecutor.getInstance().getExecutor();
    }

    /**
     * Clears delayed work, stops listening to visibility and then calls connectIfReady; with
     * running now false, that call destroys P2P if it was requested instead of connecting.
     */
    @Override
    public void reset() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        running = false;
        ActivityTracker.getInstance().listeners.remove(networkListener);
        connectIfReady();
    }

    /**
     * Main-thread handler used for the refresh timer; scheduleRefresh, disconnect and the
     * foreground callback each clear its whole queue, so anything else posted here would be
     * dropped too.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Delegates to the sweeper SDK instance and returns whatever URL it builds for the bucket and
     * path.
     */
    @Override
    public String getCloudFileUrl(String bucket, String path) {
        return ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().getCloudFileUrl(bucket, path);
    }

    // Schedules the next cloud configuration refresh for the device.
    public void scheduleRefresh(String deviceId) {
        // With no current device there is nothing to refresh, so neither the timer nor the
        // foreground listener is installed.
        if (DeviceManager.getInstance().token == null) {
            return;
        }
        // refreshDevice skips its work while no activity is started, so networkCallback is added
        // to catch up when the app becomes visible again.
        ActivityTracker.getInstance().addListener(networkCallback);
        mainHandler.removeCallbacksAndMessages(null);
        // Clearing the queue first means only one timer is pending; each call pushes the refresh
        // 1740000 ms into the future.
        mainHandler.postDelayed(() -> {
            refreshDevice(deviceId);
        }, 1740000L);
    }

    /**
     * Switches the controlled device: any previous device is disconnected first, which also clears
     * the token. deviceId then becomes the token, a new SDK device handle is created and
     * devListener is registered on it. deviceActive is set back to true so the first datapoint
     * update for the new device is sent with that flag.
     */
    @Override
    public void forget(String deviceId) {
        logValues("startControlDevice devId:", deviceId);
        if (device != null) {
            disconnect();
        }
        DeviceManager.getInstance().token = deviceId;
        device = ThingHomeSdk.newDeviceInstance(deviceId);
        deviceActive = true;
        device.registerDevListener(devListener);
    }

    /**
     * Clears the device session fields in DeviceManager, releases the SDK handle and cancels the
     * refresh timer; with token null, later callbacks that compare against it do nothing for the
     * old device.
     */
    @Override
    public void disconnect() {
        logRaw("stopControlDevice");
        DeviceManager.getInstance().items = null;
        DeviceManager.getInstance().token = null;
        DeviceManager.getInstance().name = null;
        if (device != null) {
            device.unRegisterDevListener();
            device.onDestroy();
            device = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        ActivityTracker.getInstance().listeners.remove(networkCallback);
    }

    /**
     * P2P state flags: connectIfReady reads p2pRequested to choose between opening the data
     * channel and destroying P2P, deviceConnecting stops a second connect from starting, and
     * p2pOpening and p2pOpened guard openP2PChannel.
     */
    public boolean p2pRequested;
    public boolean p2pOpening;
    public boolean deviceConnecting;
    public boolean p2pOpened;

    /**
     * Destroys P2P for the current token if there is one; any exception is printed and swallowed,
     * so the two flags below are always cleared and a later connectIfReady can start over.
     */
    public final void destroyP2P() {
        try {
            String devId = DeviceManager.getInstance().token;
            if (devId != null) {
                logRaw("destroyP2P devId != null");
                ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperP2PInstance(devId).onDestroyP2P();
            } else {
                logInfo("destroyP2P devId == null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        p2pRequested = false;
        p2pOpened = false;
    }

    /**
     * Decides the P2P step from the flags. When stopped or hidden, a requested P2P session is
     * destroyed. When running and visible with p2pRequested set, the data channel is opened.
     * Otherwise, a new P2P connection is started if none is in progress and a token exists.
     * Example: running true, networkOnline true, p2pRequested false, deviceConnecting false and
     * token set leads to connectDeviceByP2P.
     */
    public final void connectIfReady() {
        if (!running || !networkOnline) {
            if (p2pRequested) {
                destroyP2P();
            }
            return;
        }
        if (p2pRequested) {
            openP2PChannel();
            return;
        }
        if (deviceConnecting) {
            return;
        }
        String devId = DeviceManager.getInstance().token;
        if (devId == null) {
            return;
        }
        // Set before the asynchronous call so that repeated visibility events do not start
        // parallel connects; P2pConnectCallback is given this controller.
        deviceConnecting = true;

        IThingSweeperP2P iThingSweeperP2P = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperP2PInstance(devId);
        logRaw("connectDeviceByP2P start");
        iThingSweeperP2P.connectDeviceByP2P(new P2pConnectCallback(this));
    }

    /**
     * Opens the still-download data channel once. p2pOpening blocks a second request while one is
     * pending and is cleared on both failure and success, so after a failure the next
     * connectIfReady can try again.
     */
    public final void openP2PChannel() {
        if (p2pOpened || p2pOpening) {
            return;
        }
        String devId = DeviceManager.getInstance().token;
        if (devId == null) {
            return;
        }
        p2pOpening = true;
        IThingSweeperP2P iThingSweeperP2P = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperP2PInstance(devId);
        logRaw("openP2PChannel start");
        iThingSweeperP2P.startObserverSweeperDataByP2P(DownloadType.P2PDownloadTypeStill, new SweeperP2PCallback() {
            @Override
            public void onFailure(int errorCode) {
                logValues("openP2PChannel onFailure:", errorCode);
                p2pOpening = false;
            }

            @Override
            public void onSuccess() {
                logRaw("openP2PChannel onSuccess");
                p2pOpening = false;
                p2pOpened = true;
            }
        }, p2pDataCallback);
    }

    /**
     * Receives data pushed over the P2P channel; here both callbacks only log.
     */
    public SweeperP2PDataCallback p2pDataCallback = new SweeperP2PDataCallback() {
        @Override
        public void onFailure(int errorCode) {
            logValues("SweeperP2PDataCallback onFailure:", errorCode);
        }

        @Override
        public void receiveData(int type, SweeperP2PBean sweeperP2PBean) {
            logValues("SweeperP2PDataCallback receiveData i:", type, ", data:", sweeperP2PBean.getData());
        }
    };

    {
        new Runnable() {
            @Override
            public void run() {
                connectIfReady();
            }
        };
        new Runnable() {
            @Override
            public void run() {
                openP2PChannel();
            }
        };
    }

    /**
     * True from forget until the first handled datapoint update, which passes it to
     * sendDataWithFlags and then clears it.
     */
    public boolean deviceActive = true;
    /**
     * Registered on the device in forget. onDpUpdate forwards the data, onDevInfoUpdate clears the
     * device flag, onRemoved clears deviceData for the current device, and the two status
     * callbacks only log.
     */
    public IDevListener devListener = new IDevListener() {
        @Override
        public void onDpUpdate(String devId, String dpStr) {
            logValues("DevListener ", "onDpUpdate, devId:", devId, ", dpStr:", dpStr);
            // Updates for any device other than the current token are ignored.
            if (devId.equals(DeviceManager.getInstance().token)) {
                DeviceBean2 deviceBean = DeviceManager.getInstance().getDeviceByKey(devId);
                // createSession turns the raw datapoint string into ApiParams2; a null result or
                // null params skips all the handling below.
                ApiParams2 transfer = DeviceTransferApi.getInstance().createSession(deviceBean, dpStr);
                if (transfer != null && transfer.params != null) {
                    // When datapoint caching is on, non-empty params are merged into a per-device
                    // map created on first use, so a newer value replaces an older one for the
                    // same key.
                    if (DeviceManager.getInstance().dpCacheEnabled && transfer.params.size() > 0) {
                        Map<String, Object> cachedDps = DeviceManager.getInstance().nestedMaps.get(devId);
                        if (cachedDps == null) {
                            cachedDps = new HashMap<String, Object>();
                            DeviceManager.getInstance().nestedMaps.put(devId, cachedDps);
                        }
                        cachedDps.putAll(transfer.params);
                    }
                    // Both sends need the device bean; a device not found in DeviceManager is not
                    // forwarded, but mapData and the pending store are still updated.
                    if (deviceBean != null) {
                        DeviceTransferApi.getInstance().sendData(deviceBean, transfer.params);
                        DeviceTransferApi.getInstance().sendDataWithFlags(deviceBean, transfer.params, false, deviceActive);
                    }
                    if (transfer.silent) {
                        Logger2.logInfo("haveChange");
                        DeviceTransferApi.getInstance().removeDevice(deviceBean);
                    } else {
                        Logger2.logInfo("!haveChange");
                    }
                    // mapData is set inside a post to the main handler, so observers receive the
                    // params on the main thread whichever thread the SDK called from.
                    MainHandler.mainHandler.post(() -> DeviceManager.getInstance().mapData.setValue(transfer.params));
                    // Cleared after the first handled update, so only that update is sent with
                    // deviceActive true.
                    deviceActive = false;
                    DeviceStateStore.getInstance().recordPending(devId, transfer.params);
                }
            }
        }

        @Override
        public void onDevInfoUpdate(String val) {
            logValues("DevListener ", "onDevInfoUpdate, devId:", val);
            DeviceApi.getInstance().setFlag(val, false);
        }

        @Override
        public void onRemoved(String devId) {
            logValues("DevListener ", "onRemoved, devId:", devId);
            // Only removal of the current device clears deviceData.
            if (TextUtils.equals(DeviceManager.getInstance().token, devId)) {
                DeviceManager.getInstance().deviceData.setValue(null);
            }
        }

        @Override
        public void onStatusChanged(String devId, final boolean status) {
            logValues("DevListener ", "onStatusChanged, devId:", devId, ", online:", status);
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean val) {
            logValues("DevListener ", "onNetworkStatusChanged, devId:", devId, ", status:", val);
        }
    };

    /**
     * Turns OTA results into DeviceManager.dispatchState codes: 1 for success, 2 for failure, 3
     * for failure with text, 4 for progress and 5 for timeout, while release sends 0. Each call
     * passes otaType, and the failure and progress calls also pass their extra details.
     */
    public final UpgradeCallback otaCallback = new UpgradeCallback() {
        @Override
        public void onSuccess(int otaType) {
            Logger2.logObjects("onSuccess, otaType:", otaType);
            List<UpgradeInfoBean2> items = DeviceManager.getInstance().items;
            if (items != null) {
                for (UpgradeInfoBean2 item : items) {
                    // On success, each upgrade entry of the finished type takes its target version
                    // as the current version when the target is known, and its upgradeStatus is
                    // set back to 0.
                    if (item.type == otaType) {
                        if (item.version != null) {
                            item.currentVersion = item.version;
                        }
                        item.upgradeStatus = 0;
                    }
                }
            }
            DeviceManager.getInstance().dispatchState(1, otaType);
        }

        @Override
        public void onError(int otaType, String code, KeyValue bean) {
            Logger2.logObjects("onFailureWithText, otaType:", otaType, ", code:", code, ", messageBean:", bean);
            DeviceManager.getInstance().dispatchState(3, otaType, code, bean);
        }

        @Override
        public void onFailure(int otaType, String code, String error) {
            Logger2.logObjects("onFailure, otaType:", otaType, ", code:", code, ", error:", error);
            DeviceManager.getInstance().dispatchState(2, otaType, code, error);
        }

        @Override
        public void onProgress(int otaType, int progress) {
            Logger2.logObjects("onProgress, otaType:", otaType, ", progress:", progress);
            DeviceManager.getInstance().dispatchState(4, otaType, progress);
        }

        @Override
        public void onTimeout(int otaType) {
            Logger2.logObjects("onTimeout, otaType:", otaType);
            DeviceManager.getInstance().dispatchState(5, otaType);
        }
    };

    /**
     * Stops the SDK sweeper byte-data channel that onStart opened with byteDataListener.
     */
    @Override
    public void onStop() {
        SweeperChannelManager.getInstance();
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().stopConnectSweeperByteDataChannel();
    }

    /**
     * Starts the SDK byte-data channel, delivering each payload to byteDataListener until onStop.
     */
    @Override
    public void onStart() {
        SweeperChannelManager.getInstance();
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().startConnectSweeperByteDataChannel(byteDataListener);
    }

    public IThingSweeperByteDataListener byteDataListener = new IThingSweeperByteDataListener() {
        @Override
        public void onSweeperByteData(SweeperByteData data) {
            logValues("IThingSweeperByteDataListener onSweeperByteData type:", data.getType(), ", data:", data.getData() != null ? data.getData().length : "null");
            DeviceManager.getInstance().bytesData.setValue(data.getData());

            // Every payload is published on bytesData whatever its device, but it is forwarded to
            // DeviceTransferApi only when it belongs to the current token and that device is
            // known.
            String activeDevice = DeviceManager.getInstance().token;
            if (TextUtils.equals(activeDevice, data.getDevId())) {
                DeviceBean2 deviceByKey = DeviceManager.getInstance().getDeviceByKey(activeDevice);
                if (deviceByKey != null) {
                    DeviceTransferApi.getInstance().sendBytes(deviceByKey, data.getData());
                }
            }
        }

        @Override
        public void onFailure(int code, String error) {
            logError("IThingSweeperByteDataListener onFailure", code + "", error);
        }
    };

    /**
     * Receives SDK OTA events and posts each one to otaCallback on the main handler, so
     * DeviceManager state changes happen on the main thread.
     */
    public IOtaListener otaListener = new IOtaListener() {
        @Override
        public void onStatusChanged(int otaStatus, int otaType) {
            Logger2.logObjects("onStatusChanged otaStatus:", otaStatus, ", otaType:", otaType);
        }

        @Override
        public void onFailure(int otaType, String code, String error) {
            MainHandler.mainHandler.post(() -> otaCallback.onFailure(otaType, code, error));
        }

        @Override
        public void onFailureWithText(int otaType, String code, OTAErrorMessageBean bean) {
            // Converts the SDK error bean into a KeyValue, with the title as key and the text as
            // value, before passing it on.
            MainHandler.mainHandler.post(() -> {
                OtaMessageConverter.getInstance();
                KeyValue message = new KeyValue();
                message.key = bean.title;
                message.value = bean.getText();
                otaCallback.onError(otaType, code, message);
            });
        }

        @Override
        public void onProgress(int otaType, int progress) {
            MainHandler.mainHandler.post(() -> otaCallback.onProgress(otaType, progress));
        }

        @Override
        public void onSuccess(int otaType) {
            // On success, the current OTA handle is released, which also dispatches state 0. If a
            // device is still selected, a fresh handle with this listener is created through
            // deleteDevice, and only then is success reported.
            release();
            String token = DeviceManager.getInstance().token;
            if (token != null) {
                deleteDevice(token);
            }
            MainHandler.mainHandler.post(() -> otaCallback.onSuccess(otaType));
        }

        @Override
        public void onTimeout(int otaType) {
            MainHandler.mainHandler.post(() -> otaCallback.onTimeout(otaType));
        }
    };

    /**
     * The one OTA handle: deleteDevice creates it, clearCache starts it and release destroys it;
     * clearCache does nothing until deleteDevice has run.
     */
    public IThingOta ota;

    /**
     * Creates an OTA handle for devId, stores it in ota and attaches otaListener, replacing any
     * handle already held in the field.
     */
    @Override
    public void deleteDevice(String devId) {
        ota = ThingHomeSdk.newOTAInstance(devId);
        ota.setOtaListener(otaListener);
    }

    @Override
    public void clearCache() {
        if (ota == null) {
            return;
        }
        Logger2.logInfo("startOta");
        ota.startOta();
    }

    /**
     * Sends state 0 even when no OTA handle exists; otherwise it removes the listener before
     * destroying the handle and clears the field.
     */
    @Override
    public void release() {
        DeviceManager.getInstance().dispatchState(0);
        if (ota == null) {
            return;
        }
        Logger2.logInfo("destoryOta");
        ota.setOtaListener(null);
        ota.onDestroy();
        ota = null;
    }

    /**
     * Body of the refresh timer. It does the cloud update only if devId is still the current
     * token, a device name is set and an activity is started; otherwise it returns and
     * networkCallback catches up later. On success it arms the timer again through
     * scheduleRefresh, and on a null result it publishes the message on stringData.
     */
    public final void refreshDevice(String devId) {
        if (!TextUtils.equals(devId, DeviceManager.getInstance().token) || DeviceManager.getInstance().name == null) {
            return;
        }
        if (!ActivityTracker.getInstance().isAnyActivityStarted()) {
            return;
        }
        updateCloudConfig(devId, (i, s, obj) -> {
            Logger2.logObjects("code:", i, ", tips:", s, ", obj:", obj);
            if (TextUtils.equals(devId, DeviceManager.getInstance().token)) {
                if (obj == null) {
                    DeviceManager.getInstance().stringData.setValue(s);
                } else {
                    scheduleRefresh(devId);
                }
            }
        });
    }

    /**
     * SDK handle for the device chosen in forget; null after disconnect.
     */
    public IThingDevice device;

    /**
     * Publishes one datapoint to the current token through a separate device instance; the task
     * callback destroys that instance when the result arrives, and the task is handed to execute.
     */
    @Override
    public void stopDevice(KeyValueBean keyValue) {
        IThingDevice iThingDevice = ThingHomeSdk.newDeviceInstance(DeviceManager.getInstance().token);
        Task2 callback = new Task2() {
            @Override
            public void callback(int code, String message, Object b) {
                Logger2.logObjects("callback i:", code, ", s:", message, ", b:", (Boolean) b);
                iThingDevice.onDestroy();
            }
        };
        callback.tag = "控制设备-new LifeRun";
        SweeperCloudApi.getInstance().publishDpDeferred(iThingDevice, keyValue.key, keyValue.value, callback);
        execute(callback);
    }

    /**
     * Same pattern as stopDevice, but for any devId, key and value, leaving the main device handle
     * untouched.
     */
    @Override
    public void sendValue(String devId, String key, Object b) {
        Logger2.logObjects("deviceControlWithoutUi devId:", devId, ", dpId:", key, ", value:", b);
        IThingDevice device = ThingHomeSdk.newDeviceInstance(devId);
        Task2 callback = new Task2() {
            @Override
            public void callback(int code, String message, Object b) {
                Logger2.logObjects("callback i:", code, ", s:", message, ", b:", (Boolean) b);
                device.onDestroy();
            }
        };
        callback.tag = "控制设备-WithoutUi";
        SweeperCloudApi.getInstance().publishDpDeferred(device, key, b, callback);
        execute(callback);
    }

    /**
     * Requests history for one device with arguments 1 and 0 and reports the first record, or null
     * if the response has none. A non-empty response is also passed to the device's transfer
     * handler through onEvent. The task comes from submit with error reporting off,
     * getSweeperHistoryLater sets up the request, and the task is then run directly.
     */
    @Override
    public void fetchSweeperHistory(DeviceBean2 deviceBean, ResultCallback<SweeperHistoryBean> callback) {
        String devId = deviceBean.devId;
        ResultCallback<SweeperHistory2> resultCallback = (i, s, b) -> {
            SweeperHistoryBean sweeperHistoryBean = null;
            if (b != null && b.datas != null && b.datas.size() > 0) {
                DeviceTransferApi.resolve(deviceBean).onEvent(b);
                sweeperHistoryBean = b.datas.get(0);
            }
            callback.callback(i, s, sweeperHistoryBean);
        };
        Task2 task = submit(this.context, resultCallback);
        task.reportError = false;
        task.tag = "获取历史清扫记录";
        SweeperCloudApi.getInstance().getSweeperHistoryLater(devId, 1, 0, task);
        task.run();
    }

    {
        new IThingDataCallback<TransferDataBean>() {
            @Override
            public void onSuccess(TransferDataBean transferDataBean) {
                logValues("tuyaDataCallback onSuccess devId:", transferDataBean.getDevId(), ", data:", transferDataBean.getData() != null ? transferDataBean.getData().length : "null");
                String activeDevice = DeviceManager.getInstance().token;
                if (TextUtils.equals(activeDevice, transferDataBean.getDevId())) {
                    DeviceBean2 deviceByKey = DeviceManager.getInstance().getDeviceByKey(activeDevice);
                    if (deviceByKey != null) {
                        com.dorsarel.lib.livi.base.entity.keep.map.TransferDataBean dataBean = new com.dorsarel.lib.livi.base.entity.keep.map.TransferDataBean();
                        dataBean.setDevId(transferDataBean.getDevId());
                        dataBean.setData(transferDataBean.getData());
                        DeviceTransferApi.getInstance().updateTransferData(deviceByKey, dataBean);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                logError("tuyaDataCallback onError", errorCode, errorMessage);
            }
        };

        new IThingTransferCallback() {
            @Override
            public void onConnectSuccess() {
                logRaw("IThingTransferCallback onConnectSuccess");
                if (transferCallback != null) {
                    transferCallback.callback(0, null, true);
                }
            }

            @Override
            public void onConnectError(String err, String errMsg) {
                logError("IThingTransferCallback onConnectError", err, errMsg);
                if (transferCallback != null) {
                    transferCallback.callback(-2, errMsg, false);
                }
            }
        };
    }

    /**
     * Notified of transfer connection results; it is checked for null before each use.
     */
    public ResultCallback<Boolean> transferCallback;

    /**
     * Returns the controller for a page, sharing this session; the first request for a host
     * creates it and registers the host with the lifecycle registry. A page that is finishing gets
     * this controller itself and is not registered. Example: two calls with the same live host
     * produce one SweeperApiImpl and one register call.
     */
    @Override
    public DeviceControlApi createFor(LifecycleHost activity) {
        if (activity.isFinishing()) {
            logDebug("页面已关闭 ", Arrays.toString(Thread.currentThread().getStackTrace()));
            return this;
        }
        if (pageControllers == null) {
            pageControllers = new HashMap<>();
        }
        SweeperApiImpl controller = pageControllers.get(activity);
        if (controller == null) {
            controller = new SweeperApiImpl();
            controller.session = this;
            lifecycleObserver.register(activity);
            pageControllers.put(activity, controller);
        }
        return controller.createFor(activity);
    }

    /**
     * Called by the lifecycle registry: cancels the page's tasks and drops its controller, so a
     * later createFor for the same host builds a new one.
     */
    public final void onPageRemoved(Object tag) {
        cancelAll((LifecycleHost) tag);
        if (pageControllers != null) {
            pageControllers.remove(tag);
        }
    }
}
