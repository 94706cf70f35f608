// Stand-in for the device cloud SDK's feature managers (no cloud or device here).
package com.calverex.smart.optimus.sdk;

import android.app.Application;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.home.sdk.NoCloud;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperFileDownload;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;

/** The SDK's feature managers; the sweeper one answers its cloud and map-channel calls with errors. */
public final class ThingOptimusSdk {
    private static final IThingSweeperKitSdk SWEEPER = new IThingSweeperKitSdk() {
        private final IThingSweeperKit kit = NoCloud.of(IThingSweeperKit.class);

        @Override public IThingSweeperKit getSweeperInstance() { return kit; }

        @Override public IThingSweeperP2P getSweeperP2PInstance(String devId) { return NoCloud.of(IThingSweeperP2P.class); }

        @Override public IThingSweeperFileDownload newFileDownloadInstance(String devId) { return NoCloud.of(IThingSweeperFileDownload.class); }
    };

    private ThingOptimusSdk() { }

    public static void init(Application application) { ThingSmartSdk.init(application); }

    @SuppressWarnings("unchecked")
    public static <T> T getManager(Class<T> type) {
        if (type == IThingSweeperKitSdk.class) return (T) SWEEPER;
        return null;
    }
}
