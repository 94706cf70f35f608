/*
 * Registers the sweeper kit under ITuyaSweeperKitSdk through the service annotation and hands out
 * its sub-components. init stores the Context weakly. Only P2P instances need that Context; the
 * shared kit and file-download objects are available without init.
 */
package com.tuya.smart.optimus.sweeper;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.optimus.annotation.TuyaOptimusService;
import com.tuya.smart.optimus.sdk.AbstractOptimusManager;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperFileDownload;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKit;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperP2P;
import com.tuya.smart.optimus.sweeper.sdk.presenter.SweeperFileDownload;
import com.tuya.smart.optimus.sweeper.sdk.presenter.SweeperP2PKit;
import com.tuya.smart.optimus.sweeper.sdk.presenter.TuyaSweeperKit;

import java.lang.ref.WeakReference;

@TuyaOptimusService(ITuyaSweeperKitSdk.class)
public class TuyaSmartSweeperKitSdk extends AbstractOptimusManager implements ITuyaSweeperKitSdk {
    private static final String TAG = "TuyaSmartSweeperKitSdk";
    /**
     * Weak, so holding the SDK does not keep the Context alive. It is null until init runs.
     */
    private WeakReference<Context> weakReference;

    @Override
    public Object identifier() {
        return 4;
    }

    @Override
    public String version() {
        return "2.2.4";
    }


    @Override
    public ITuyaSweeperP2P getSweeperP2PInstance(String devId) {
        // Returns null if init was never called or the Context has been collected. Otherwise each
        // call creates a new P2P object.
        if (weakReference != null && weakReference.get() != null) {
            return new SweeperP2PKit(devId, weakReference.get());
        } else {
            return null;
        }
    }

    @Override
    public void init(Context context) {
        L.i(TAG, "init TuyaSmartSweeperKitSdk");
        weakReference = new WeakReference<>(context);
    }

    @Override
    public ITuyaSweeperKit getSweeperInstance() {
        // Returns the shared TuyaSweeperKit instance rather than a new one.
        return TuyaSweeperKit.getInstance();
    }


    @Override
    public ITuyaSweeperFileDownload newFileDownloadInstance(String devId) {
        // Creates a new downloader for the device on every call, with no Context needed.
        return new SweeperFileDownload(devId);
    }
}
