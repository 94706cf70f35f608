// Stand-in for the device cloud SDK's feature managers (no cloud or device here).
package com.calverex.smart.optimus.sdk;

import android.app.Application;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.home.sdk.NoCloud;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperFileDownload;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListPageBean;

import java.util.ArrayList;

/** The SDK's feature managers; the sweeper one answers its cloud and map-channel calls with errors, except a device's voice file list, which is empty. */
public final class ThingOptimusSdk {
    private static final IThingSweeperKitSdk SWEEPER = new IThingSweeperKitSdk() {
        private final IThingSweeperKit kit = NoCloud.of(IThingSweeperKit.class);

        @Override public IThingSweeperKit getSweeperInstance() { return kit; }

        @Override public IThingSweeperP2P getSweeperP2PInstance(String devId) { return NoCloud.of(IThingSweeperP2P.class); }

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

    private ThingOptimusSdk() { }

    public static void init(Application application) { ThingSmartSdk.init(application); }

    @SuppressWarnings("unchecked")
    public static <T> T getManager(Class<T> type) {
        if (type == IThingSweeperKitSdk.class) return (T) SWEEPER;
        return null;
    }
}
