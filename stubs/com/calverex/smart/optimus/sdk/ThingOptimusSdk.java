// Stand-in for the device cloud SDK's feature managers (no cloud or device here): the sweeper
// kit's are kept in memory.
package com.calverex.smart.optimus.sdk;

import android.app.Application;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperFileDownload;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListPageBean;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback;
import com.calverex.smart.sweepe.p2p.manager.DownloadType;
import com.calverex.smart.sweepe.p2p.manager.SweeperP2P;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's feature managers; the sweeper one hands out the cloud's map service
 * ({@link KeptSweeper}), each device's map channel (the SDK's own {@link SweeperP2P}, one kept per
 * device until it is destroyed) and a device's voice file list, which is empty.
 */
public final class ThingOptimusSdk {
    private static final Map<String, IThingSweeperP2P> P2PS = new HashMap<>();

    private static final IThingSweeperKitSdk SWEEPER = new IThingSweeperKitSdk() {
        @Override public IThingSweeperKit getSweeperInstance() { return KeptSweeper.INSTANCE; }

        @Override public IThingSweeperP2P getSweeperP2PInstance(String devId) {
            synchronized (P2PS) {
                return P2PS.computeIfAbsent(devId, SweeperP2PKit::new);
            }
        }

        /** No voice files are kept for a device: its list, and each page of it, is empty. */
        @Override public IThingSweeperFileDownload newFileDownloadInstance(String devId) {
            return new IThingSweeperFileDownload() {
                @Override public void onDestroy() { }

                @Override public void getFileList(int page, int size, IThingResultCallback<SweeperFileListPageBean> callback) {
                    SweeperFileListPageBean none = new SweeperFileListPageBean();
                    none.setDatas(new ArrayList<>());
                    callback.onSuccess(none);
                }

                @Override public void getFileList(IThingResultCallback<ArrayList<SweeperFileListInfoBean>> callback) {
                    callback.onSuccess(new ArrayList<>());
                }
            };
        }
    };

    /** The SDK's map channel of one device, on the channel's own code below it. */
    @SuppressWarnings("deprecation")
    private static final class SweeperP2PKit implements IThingSweeperP2P {
        private final String devId;
        private final SweeperP2P p2p = new SweeperP2P();

        SweeperP2PKit(String devId) {
            this.devId = devId;
            p2p.initP2PSDK(devId, ThingSmartSdk.getApplication());
        }

        @Override public void connectDeviceByP2P(SweeperP2PCallback callback) { p2p.connectDeviceByP2P(devId, callback); }

        @Override public void startObserverSweeperDataByP2P(DownloadType type, SweeperP2PCallback callback, SweeperP2PDataCallback dataCallback) {
            p2p.startObserverSweeperDataByP2P(devId, type, callback, dataCallback);
        }

        @Override public void stopObserverSweeperDataByP2P(SweeperP2PCallback callback) { p2p.stopObserverSweeperDataByP2P(callback); }

        @Override public void stopReconnect(boolean stop) { p2p.stopReconnect(stop); }

        @Override public boolean checkP2PActive() { return p2p.checkP2PActive(); }

        @Override public void onDestroyP2P() {
            synchronized (P2PS) {
                P2PS.remove(devId, this);
            }
            p2p.deInitP2PSDK(devId);
        }
    }

    private ThingOptimusSdk() { }

    public static void init(Application application) { ThingSmartSdk.init(application); }

    @SuppressWarnings("unchecked")
    public static <T> T getManager(Class<T> type) {
        if (type == IThingSweeperKitSdk.class) return (T) SWEEPER;
        return null;
    }
}
