/*
 * Resolves the business, Open API, EP hub and static hosts into `CoreApiUrl` static fields,
 * drawing on a system property, saved preferences and defaults for each environment. The debug
 * flags can rewrite the URL scheme. `updateHost`, `updateOpenApiHost` and `reset` save the hosts
 * they resolve, and `configureDefaultHost` prefers saved values on later calls.
 * `requireRemoteConfiguration` builds its client on the current `TG_HUB`, so `configureHub` must
 * run first. The flags are read when each method runs, so `setDebug` and `setDebugHttps` should
 * come before the configure calls.
 */
package com.brirolin.core.backend.service.ep;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.PreferenceUtil;
import com.brirolin.core.backend.service.api.CoreApiUrl;
import com.brirolin.core.backend.service.api.TGCoreServiceApi;
import com.brirolin.core.backend.service.http.CoreHttpClient;
import com.brirolin.core.backend.service.http.HttpConfigurations;
import com.tg.appcommon.android.TGLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * # 环境配置代理类
 *
 * 该类作为环境切换和远程配置的统一入口，负责协调本地环境配置与远程服务器配置。
 *
 * ## 核心功能
 * 1. **环境管理** - 统一管理测试环境、预发布环境和生产环境
 * 2. **主机配置** - 为不同环境配置相应的API主机地址
 * 3. **远程配置** - 从EP(Environment Proxy)服务获取最新的主机配置
 * 4. **持久化** - 将配置信息保存到应用偏好设置中，实现持久化存储
 * 5. **调试支持** - 支持HTTP/HTTPS切换、调试模式开关等功能
 *
 * @see Env 环境枚举，定义了支持的环境类型
 * @see CoreApiUrl SDK配置类，存储最终生效的主机地址
 */
public class EnvironmentProxy {

    /** 业务API主机持久化存储键 */
    public static final String PRE_SERVER_URL = "pre_sever_url";

    /**
     * System property naming the business API host for this run, e.g. "http://127.0.0.1:8090".
     * When set, configureDefaultHost uses it before the stored host and the environment default.
     */
    public static final String HOST_PROPERTY = "robotlife.sdk.host";

    /** 开放API持久化存储键 */
    public static final String PRE_SERVER__OPEN_API_URL = "pre_sever_open_api_url";

    /** 静态页面域名持久化存储键 @see CoreApiUrl#TG_STATIC 静态页面域名 */
    public static final String PRE_STATIC_URL = "pre_static_url";

    /** 自定义H5主机持久化存储键 */
    public static final String CUSTOM_H5_HOST = "DEV_TOOLS_CUSTOM_H5_HOST";

    /** 地区持久化存储键 */
    public static final String PRE_EP_REGION = "pre_ep_region";

    /** WebSocket域名持久化存储键 */
    public static final String PRE_WEB_SOCKET_URL = "pre_websocket_url";

    /**
     * Read at call time by `updateHost`, `updateOpenApiHost`, `configureDefaultHost`,
     * `configureHub`, `initStatic` and `reset`. Changing it does not rewrite hosts that are
     * already set.
     */
    public static boolean debugMode;
    /**
     * Applied in `configureHub` after the debug rewrite to http, so when both flags are set the
     * hub ends up with https.
     */
    public static boolean debugHttpsMode;

    /**
     * 是否已请求远程配置标志
     *
     * ## 功能
     * 标识是否已经向远程EP服务请求过主机配置信息。
     *
     * ## 使用场景
     * - 环境重置后重新请求远程配置
     */
    public static boolean remoteConfigRequested;

    /**
     * 设置并持久化业务API主机地址（非Google渠道的调试模式下使用HTTP协议）
     */
    public static void updateHost(String host) {
        if (HttpConfigurations.getInstance().isGoogleChannel()) {
            CoreApiUrl.TG_HOST = host;
        } else if (debugMode) {
            CoreApiUrl.TG_HOST = host.replace("https://", "http://");
        } else {
            CoreApiUrl.TG_HOST = host;
        }
        // Saves the final value, so the next `configureDefaultHost` loads the rewritten host
        // instead of the environment default.
        PreferenceUtil.setString(GlobalApplicationContext.application(), PRE_SERVER_URL, CoreApiUrl.TG_HOST);
    }

    /**
     * 设置并持久化 Open API 主机地址（非Google渠道的调试模式下使用HTTP协议）
     */
    public static void updateOpenApiHost(String openHost) {
        // Same channel and debug rule as `updateHost`, applied to the Open API host.
        if (HttpConfigurations.getInstance().isGoogleChannel()) {
            CoreApiUrl.TG_OPEN_API_HOST = openHost;
        } else if (debugMode) {
            CoreApiUrl.TG_OPEN_API_HOST = openHost.replace("https://", "http://");
        } else {
            CoreApiUrl.TG_OPEN_API_HOST = openHost;
        }
        PreferenceUtil.setString(GlobalApplicationContext.application(), PRE_SERVER__OPEN_API_URL,
                CoreApiUrl.TG_OPEN_API_HOST);
    }

    /**
     * 配置默认主机
     *
     * ## 功能
     * 根据当前环境和持久化存储的配置，初始化主机配置。
     *
     * ## 配置内容
     * - TG_OPEN_API_HOST (Open API)主机地址
     * - TG_HOST (业务API)主机地址
     *
     * ## 优先级
     * HOST_PROPERTY 系统属性 > 持久化存储的配置 > 环境默认配置
     *
     * @return 配置后的业务API主机地址
     */
    public static String configureDefaultHost() {
        // The environment is read once. If it matches none of the three branches and nothing is
        // saved, `TG_OPEN_API_HOST` keeps its earlier value.
        Env env = Environment.current();

        // 检查持久化存储中是否有 Open API 主机地址
        String openHost = PreferenceUtil.getString(GlobalApplicationContext.application(), PRE_SERVER__OPEN_API_URL);
        // `TextUtils.isEmpty` treats both null and "" as missing, so a preference cleared to ""
        // falls back to the environment default.
        if (!TextUtils.isEmpty(openHost)) {
            // 使用持久化存储中的 Open API 主机地址
            CoreApiUrl.TG_OPEN_API_HOST = openHost;
        } else {
            // 根据环境设置默认的 Open API 主机地址
            if (env == Env.PRE_PRODUCT) {
                // 预发布环境
                CoreApiUrl.TG_OPEN_API_HOST = "https://openapi-cn01.service.example".replace("cn01", "pre");
            } else if (env == Env.TEST) {
                // 测试环境
                CoreApiUrl.TG_OPEN_API_HOST = "http://openapi-test.service.example";
            } else if (env == Env.PRODUCT) {
                // 生产环境
                CoreApiUrl.TG_OPEN_API_HOST = "https://openapi-cn01.service.example";
            }
        }

        // 检查持久化存储中是否有业务API主机地址
        String host = PreferenceUtil.getString(GlobalApplicationContext.application(), PRE_SERVER_URL);
        // A saved business host wins over the defaults. The value chosen by `debugMode` is
        // overwritten by every one of the three environment branches, so it remains only when the
        // environment matches none of them.
        if (!TextUtils.isEmpty(host)) {
            // 使用持久化存储中的业务API主机地址
            CoreApiUrl.TG_HOST = host;
        } else {
            // 根据调试模式设置默认的业务API主机地址protocol
            CoreApiUrl.TG_HOST = debugMode ? "http://api-test.service.example" : "https://api-cn01.service.example";

            // 根据环境设置默认的业务API主机地址
            if (env == Env.PRE_PRODUCT) {
                // 预发布环境 - 使用与生产环境相同的API地址
                CoreApiUrl.TG_HOST = "https://api-cn01.service.example";
            } else if (env == Env.TEST) {
                // 测试环境
                CoreApiUrl.TG_HOST = "http://api-test.service.example";
            } else if (env == Env.PRODUCT) {
                // 生产环境
                CoreApiUrl.TG_HOST = "https://api-cn01.service.example";
            }
        }
        // The system property is checked last, so it overrides both the saved host and the
        // default. It is not saved, and it does not change `TG_OPEN_API_HOST`.
        String runHost = System.getProperty(HOST_PROPERTY);
        if (!TextUtils.isEmpty(runHost)) {
            CoreApiUrl.TG_HOST = runHost;
        }
        // 记录日志
        TGLog.i("_Environment_Proxy_", "[configureHost] openHost = " + CoreApiUrl.TG_OPEN_API_HOST);
        TGLog.i("_Environment_Proxy_", "[configureHost] bizHost = " + CoreApiUrl.TG_HOST);
        // 返回业务API主机地址
        return CoreApiUrl.TG_HOST;
    }

    /**
     * 配置EP主机
     *
     * ## 功能
     * 根据当前环境初始化EP(Environment Proxy)主机地址。
     *
     * ## 优先级
     * EP主机地址始终根据环境设置，不依赖持久化存储
     *
     * ## 调试模式
     * 如果是调试模式，自动将https://替换为http://
     *
     * @return 配置后的EP主机地址
     */
    public static String configureHub() {
        // The hub comes only from the environment. Saved preferences are never read here.
        Env env = Environment.current();
        // 根据环境设置EP主机地址
        if (env == Env.PRE_PRODUCT) {
            // 预发布环境
            CoreApiUrl.TG_HUB = "http://ep-pre.service.example";
        } else if (env == Env.TEST) {
            // 测试环境
            CoreApiUrl.TG_HUB = " http://ep-test.service.example";
        } else if (env == Env.PRODUCT) {
            // 生产环境
            CoreApiUrl.TG_HUB = "https://ep.service.example";
        }

        if (isDebug()) {
            // 调试模式下使用HTTP协议
            CoreApiUrl.TG_HUB = CoreApiUrl.TG_HUB.replace("https://", "http://");
        }
        if (isDebugHttps()){
            // 调试模式下使用HTTPS协议
            CoreApiUrl.TG_HUB = CoreApiUrl.TG_HUB.replace("http://", "https://");
        }
        // 记录日志
        TGLog.i("_Environment_Proxy_", "[configureHub] hub = " + CoreApiUrl.TG_HUB);
        // 返回EP主机地址
        return CoreApiUrl.TG_HUB;
    }

    /**
     * 初始化静态域名
     *
     * ## 功能
     * 初始化静态页面域名配置。
     *
     * ## 配置优先级
     * 1. 开发者工具中设置的自定义H5主机（最高优先级）
     * 2. 持久化存储中的静态URL（仅非空时生效）
     * 3. 根据调试模式选择HTTP/HTTPS协议的默认配置
     *
     * ## 调试模式
     * 如果是调试模式，自动将https://替换为http://
     *
     * @return 配置后的静态域名
     */
    public static String initStatic() {
        // 1. 检查持久化存储中是否有静态页面域名配置
        String localStatic = PreferenceUtil.getString(GlobalApplicationContext.application(), PRE_STATIC_URL);
        // The saved static host is used only when it is non-empty. The debug rewrite applies only
        // to that saved value, because the defaults are already chosen by `debugMode`.
        if (!TextUtils.isEmpty(localStatic)) {
            // 仅非空时才使用持久化存储的静态URL
            CoreApiUrl.TG_STATIC = localStatic;
            if (debugMode) {
                // 调试模式下使用HTTP协议
                CoreApiUrl.TG_STATIC = CoreApiUrl.TG_STATIC.replace("https://", "http://");
            }
        } else {
            // 无持久化配置时，根据调试模式选择默认协议
            CoreApiUrl.TG_STATIC = debugMode ? "http://static-test.service.example" : "https://static-cdn.service.example";
        }

        // 2. 检查开发者工具中是否设置了自定义H5主机（最高优先级）
        String customStaticDomain = PreferenceUtil.getString(GlobalApplicationContext.application(), CUSTOM_H5_HOST);
        // The custom H5 host is applied last and overrides both earlier choices, with no scheme
        // rewrite.
        if (!TextUtils.isEmpty(customStaticDomain)) {
            // 优先使用自定义H5主机
            CoreApiUrl.TG_STATIC = customStaticDomain;
            TGLog.d("CoreApiUrl.TG_STATIC fixed to = " + CoreApiUrl.TG_STATIC);
        }
        // 返回静态域名
        return CoreApiUrl.TG_STATIC;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static boolean isDebugHttps() {
        return debugHttpsMode;
    }

    /**
     * 设置调试模式
     *
     * ## 功能
     * 启用或禁用调试模式。调试模式会影响主机配置和协议选择。
     *
     * ## 调试模式影响
     * 1. 使用HTTP协议替代HTTPS协议
     * 2. 使用测试环境的API主机地址
     *
     * @param enable 是否启用调试模式
     */
    public static void setDebug(boolean enable) {
        // Only stores the flag. Hosts change only when a configure, update or `reset` method runs
        // afterwards.
        debugMode = enable;
    }

    public static void setDebugHttps(boolean enable) {
        debugHttpsMode = enable;
    }

    /**
     * 重置环境配置
     *
     * ## 功能
     * 清空地区，将环境配置重置为默认状态，并重新加载所有配置。
     */
    public static void reset() {
        // With the region cleared, the next remote request sends region "".
        PreferenceUtil.setString(GlobalApplicationContext.application(), PRE_EP_REGION, "");
        // `configureDefaultHost` still prefers saved hosts, so `reset` keeps any saved business
        // and Open API hosts and only reapplies the debug rewrite below.
        configureDefaultHost();
        configureHub();

        String bizHost = CoreApiUrl.TG_HOST;
        if (HttpConfigurations.getInstance().isGoogleChannel()){
            CoreApiUrl.TG_HOST = bizHost;
        } else{
            bizHost = debugMode ? bizHost.replace("https://", "http://") : bizHost;
            CoreApiUrl.TG_HOST = bizHost;
        }
        PreferenceUtil.setString(GlobalApplicationContext.application(), PRE_SERVER_URL, CoreApiUrl.TG_HOST);

        // Same channel and debug handling for the Open API host, followed by saving it.
        String open_host = CoreApiUrl.TG_OPEN_API_HOST;
        if (HttpConfigurations.getInstance().isGoogleChannel()){
            CoreApiUrl.TG_OPEN_API_HOST = open_host;
        } else{
            open_host = debugMode ? open_host.replace("https://", "http://") : open_host;
            CoreApiUrl.TG_OPEN_API_HOST = open_host;
        }
        PreferenceUtil.setString(GlobalApplicationContext.application(), PRE_SERVER__OPEN_API_URL, CoreApiUrl.TG_OPEN_API_HOST);

        // The flag is kept only in memory, so the remote fetch repeats only if one was requested
        // earlier in this process.
        if (remoteConfigRequested) {
            // 如果之前已请求过远程配置，重新请求
            requireRemoteConfiguration();
        }
    }

    /**
     * 请求远程配置（回调为null）
     *
     * ## 功能
     * 请求远程EP服务获取主机配置信息。
     *
     * @see #requireRemoteConfiguration(String, String, Consumer) 查看详细实现
     */
    public static void requireRemoteConfiguration() {
        // Empty name and last mean the request carries no "name" or "last" entries.
        requireRemoteConfiguration("", "", null);
    }

    /**
     * 请求远程配置（带回调函数）
     *
     * ## 功能
     * 请求远程EP服务获取主机配置信息，并通过回调函数返回结果。
     *
     * @param callback 回调函数，接收远程配置结果
     */
    public static void requireRemoteConfiguration(Consumer<String> callback) {
        requireRemoteConfiguration("", "", callback);
    }

    /**
     * 请求远程配置（带名称和最新标识）
     *
     * ## 功能
     * 请求指定名称的主机配置信息。
     *
     * @param name 配置名称
     * @param last 最新标识
     */
    public static void requireRemoteConfiguration(String name, String last) {
        requireRemoteConfiguration(name, last, null);
    }

    /**
     * 请求远程配置（完整参数）
     *
     * ## 功能
     * 请求远程EP服务获取主机配置信息。
     *
     * ## 请求流程
     * 1. 设置远程配置请求标志
     * 2. 构建Retrofit实例
     * 3. 获取设备唯一标识
     * 4. 构建请求参数
     * 5. 从持久化存储获取地区信息
     * 6. 发送异步请求
     * 7. 通过回调函数返回结果
     *
     * @param name 配置名称
     * @param last 最新标识
     * @param callback 回调函数，接收远程配置结果
     */
    public static void requireRemoteConfiguration(String name, String last, Consumer<String> callback) {
        // Set before the request is sent, so a later `reset` fetches again even if this request
        // fails.
        remoteConfigRequested = true;
        TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration] ... TG_HUB = " + CoreApiUrl.TG_HUB);

        // A new Retrofit client is built on each call from the current `TG_HUB`, so it uses
        // whatever `configureHub` last set.
        TGCoreServiceApi coreServiceApi = new Retrofit.Builder()
                .baseUrl(CoreApiUrl.TG_HUB)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(CoreHttpClient.getOkHttpClient())
                .build()
                .create(TGCoreServiceApi.class);

        // The device id goes into the request as "deviceid".
        String uniqID = new UniqueId(GlobalApplicationContext.application()).getId();
        TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration] ... getStringStringHashMap deviceID= " + uniqID);

        HashMap<String, String> map = new HashMap<>();

        map.put("source", "app");
        map.put("deviceid", uniqID);

        String region = PreferenceUtil.getString(GlobalApplicationContext.application(), PRE_EP_REGION);
        // "last" and "name" are added only when name is non-empty, and "last" is then added as
        // given.
        if (!TextUtils.isEmpty(name)) {
            map.put("last", last);
            map.put("name", name);
        }
        // "region" is always sent, as "" when nothing is saved.
        map.put("region", TextUtils.isEmpty(region) ? "" : region);

        // The call returns at once. The request runs on the IO scheduler, and
        // `RemoteConfigObserver` receives the result on the main thread along with the callback,
        // which may be null.
        coreServiceApi.getHub(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RemoteConfigObserver(callback));
    }
}
