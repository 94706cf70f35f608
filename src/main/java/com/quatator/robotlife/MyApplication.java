package com.quatator.robotlife;

import android.app.Application;
import android.text.TextUtils;

import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.quatator.library.base.Config;
import com.quatator.library.crash.CaocConfig;
import com.quatator.library.crash.CustomActivityOnCrash;
import com.quatator.library.framwork.net.app.Latte;
import com.quatator.library.framwork.net.interceptors.TokenInterceptor;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.DynamicTextInterceptor;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.uitils.PackageUtils;
import com.quatator.robotlife.ui.ErrorActivity;
import com.quatator.robotlife.uitils.PushHelper;
import com.quatator.robotlife.uitils.WebSocketUtils;

import dev.b3nedikt.viewpump.ViewPump;

/**
 * The application. At process start it gives the stores their context and configures requests;
 * the device SDKs are set up by initApp, which runs only once the privacy terms are accepted.
 */
public class MyApplication extends Application {

    /**
     * System property naming the API host, e.g. "http://127.0.0.1:8080/". When set, it is the
     * Latte API_HOST and replaces the stored region host, so every request of the run goes there.
     * When unset, the stored host or the built-in default is used.
     */
    public static final String API_HOST_PROPERTY = "robotlife.api.host";

    public static MyApplication instances;

    public static MyApplication getInstances() {
        return instances;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        SharedPrefs.setContext(this);
        UIUtils.setContext(this);
        AppStrings.init(this);

        String apiHost = System.getProperty(API_HOST_PROPERTY);
        if (!TextUtils.isEmpty(apiHost)) {
            SharedPrefs.getInstance().setHostUrl(apiHost);
            SharedPrefs.getInstance().setOtherHostUrl(apiHost);
        }
        Latte.init(this)
                .withApiHost(apiHost)
                .withInterceptor(new TokenInterceptor())
                .withLoaderDelayed(1000)
                .configure();
        ViewPump.init(DynamicTextInterceptor.INSTANCE);
        CustomActivityOnCrash.install(this, new CaocConfig().setErrorActivity(ErrorActivity.class));

        // Same rule as SplashActivity: terms already accepted, or the google channel that never
        // asks. Otherwise SplashActivity calls initApp when the user accepts.
        if (SharedPrefs.getInstance().isAccredit()
                || "google_channel".equals(PackageUtils.getSourcePackageChannelId())) {
            initApp();
        }
    }

    /**
     * Sets up the device SDKs that the screens use: the cloud SDK bundle, the camera/IoT core and
     * the robot SDK, then the app's push and, for a signed-in user, the CoolKit platform's socket.
     */
    public void initApp() {
        BizBundleInitializer.init(this, null, null);
        TGCore.initialize(new Configurations.Builder(this)
                .setPackageName(getPackageName())
                .setGoogleChannel(PackageUtils.isGoogleChannel())
                .build());
        DorsarelSDK.get().init(this);
        PushHelper.init(this);
        if (Config.Coolkit.isSupport && !TextUtils.isEmpty(SharedPrefs.getInstance().getAccessToken())) {
            WebSocketUtils.getInstance().setUserInfoCoolkit();
        }
    }
}
