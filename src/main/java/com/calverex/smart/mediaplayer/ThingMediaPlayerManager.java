/*
 * Loads the media player's native libraries once per process and installs the logging and
 * library-loading hooks that ToolKit later hands out. A Builder holds those hooks: build() gives
 * the builder to ToolKit and then loads the libraries, while buildWithoutInit() only gives it to
 * ToolKit, leaving loading to a later init call. Both init overloads are synchronized and share
 * one loaded flag, so concurrent callers load at most once after a success.
 */
package com.calverex.smart.mediaplayer;

import android.content.Context;

import androidx.annotation.Keep;

import com.calverex.smart.mediaplayer.toolkit.ToolKit;
import com.calverex.smart.mediaplayer.toolkit.api.ILibLoader;
import com.calverex.smart.mediaplayer.toolkit.api.ILog;

@Keep
public class ThingMediaPlayerManager {

    private static final String TAG = "ThingMediaPlayerManager";
    public static Context mContext;
    /**
     * Set only after every load succeeds; volatile so a value written under init's lock is seen by
     * any thread.
     */
    private static volatile boolean mIsLibLoaded;

    /**
     * 建造者模式
     * @return Builder
     */
    public static Builder Builder() {
        return new Builder();
    }

    /**
     * 传入context并且初始化
     */
    public static synchronized void init(Context context) {
        mContext = context;
        loadLibraries();
    }

    /**
     * load so库
     */
    private static void loadLibraries() {
        ToolKit.L().i(TAG, "loadLibrary ThingMediaPlayerManager libs");
        // Repeat calls return here, but the log line above is still written each time.
        if (mIsLibLoaded) {
            return;
        }

        try {
            String[] supportAbis = android.os.Build.SUPPORTED_ABIS;
            // openh264 is loaded only when the first supported ABI is armeabi-v7a, as on a 32-bit
            // ARM device.
            if (supportAbis.length > 0 && supportAbis[0].equalsIgnoreCase("armeabi-v7a")) {
                ToolKit.ILibLoader().loadLibrary("openh264");
            }
            ToolKit.ILibLoader().loadLibrary("yuv");
            ToolKit.ILibLoader().loadLibrary("ThingMediaPlayerSDK");
            mIsLibLoaded = true;
        } catch (Exception e) {
            ToolKit.L().e(TAG, "loadLibrary failed :" + e.getMessage());
            mIsLibLoaded = false;
        }
    }

    /**
     * 初始化
     */
    public static synchronized void init() {
        loadLibraries();
    }

    /**
     * 设置外部依赖进来的类
     */
    @Keep
    public static class Builder {

        private ILog mILog;
        private ILibLoader mILibLoader;

        public void build() {
            ToolKit.setToolKitBuilder(this);
            init();
        }

        public void buildWithoutInit() {
            ToolKit.setToolKitBuilder(this);
        }

        public ILibLoader getILibLoader() {
            return mILibLoader;
        }

        public ILog getILog() {
            return mILog;
        }

        /**
         * 设置ILibLoader
         */
        public Builder setILibLoader(ILibLoader iLibLoader) {
            this.mILibLoader = iLibLoader;
            return this;
        }

        /**
         * 设置ILog
         */
        public Builder setILog(ILog iLog) {
            this.mILog = iLog;
            return this;
        }
    }
}
