// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sdk;

import android.app.Application;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.home.sdk.NoCloud;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback;
import com.calverex.smart.sweepe.p2p.manager.DownloadType;
import com.calverex.smart.sweepe.p2p.manager.SweeperP2P;

import java.util.HashMap;
import java.util.Map;

/** The SDK's feature managers; the sweeper one answers cloud calls with errors and runs the map channel. */
public final class ThingOptimusSdk {
    private static final Map<String, IThingSweeperP2P> P2P = new HashMap<>();

    private static final IThingSweeperKitSdk SWEEPER = new IThingSweeperKitSdk() {
        private final IThingSweeperKit kit = NoCloud.of(IThingSweeperKit.class);

        @Override public IThingSweeperKit getSweeperInstance() { return kit; }

        @Override
        public IThingSweeperP2P getSweeperP2PInstance(String devId) {
            synchronized (P2P) {
                IThingSweeperP2P p = P2P.get(devId);
                if (p == null) {
                    p = new SweeperChannel(devId);
                    P2P.put(devId, p);
                }
                return p;
            }
        }
    };

    /** One device's channel, run by the bundled {@link SweeperP2P}. */
    private static final class SweeperChannel implements IThingSweeperP2P {
        private final String devId;
        private final SweeperP2P p2p = new SweeperP2P();
        private boolean initialized;

        SweeperChannel(String devId) { this.devId = devId; }

        private boolean init() {
            Application app = ThingSmartSdk.getApplication();
            if (!initialized && app != null) {
                p2p.initP2PSDK(devId, app);
                initialized = true;
            }
            return initialized;
        }

        @Override
        public void connectDeviceByP2P(SweeperP2PCallback callback) {
            init();
            p2p.connectDeviceByP2P(devId, callback);
        }

        @Override
        public void startObserverSweeperDataByP2P(DownloadType type, SweeperP2PCallback callback, SweeperP2PDataCallback data) {
            init();
            p2p.startObserverSweeperDataByP2P(devId, type, callback, data);
        }

        @Override public void stopObserverSweeperDataByP2P(SweeperP2PCallback callback) { p2p.stopObserverSweeperDataByP2P(callback); }
        @Override public void stopReconnect(boolean stop) { p2p.stopReconnect(stop); }
        @Override public boolean checkP2PActive() { return initialized && p2p.checkP2PActive(); }

        @Override
        public void onDestroyP2P() {
            if (initialized) p2p.deInitP2PSDK(devId);
            initialized = false;
            synchronized (P2P) { P2P.remove(devId); }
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
