/*
 * Gates network traffic and a startup pipeline on whether the user core reports a logged-in user.
 * init() either starts the user-agree task at once or installs an interceptor into the shared
 * OkHttp client that answers requests with a local 401. startUserAgreeTask() runs its body at most
 * once. It sets the volatile flag that the interceptor reads so that later requests go through,
 * removes the interceptor from the stored builder, and then starts the application scenario
 * pipeline keyed by NAME.
 */
package com.calverex.smart.initializer.custompipeline;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.sdk.user.model.IUser;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.start.PipeLineManager;
import com.calverex.smart.framework.pipeline.AbsScenarioType;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UserAgreeScenarioType extends AbsScenarioType {
    /**
     * Kept so that removeOkHttpIntercept can find the same interceptor instance; both stay null
     * when init() took the logged-in path.
     */
    private static OkHttpClient.Builder builder;
    private static Interceptor interceptor;
    /**
     * Volatile because the interceptor reads it on OkHttp request threads while startUserAgreeTask
     * writes it under the class lock.
     */
    private static volatile boolean hasAgreePrivacyPolicy = false;
    //防止重复init
    private static boolean init = false;

    private static final String TAG = "UserAgreeScenarioType";


    /**
     * NAME is a unique key,do not modify!
     */
    public static final String NAME = "com.calverex.smart.initializer.custompipeline.UserAgreeScenarioType";


    public static void init() {
        if (isUserAgreed()) {
            startUserAgreeTask();
        } else {
            initOkHttp();
        }
    }

    private static void initOkHttp() {
        // Starts from the current client's configuration so its existing settings and interceptors
        // are kept, then swaps in a client with the blocking interceptor appended.
        builder = ThingSmartNetWork.getOkHttpClient().newBuilder();
        interceptor = UserAgreeScenarioType::blockUnagreedRequest;
        builder.addInterceptor(interceptor);
        ThingSmartNetWork.setOkHttpClient(builder.build());
    }

    private static void removeOkHttpIntercept() {
        if (builder != null && interceptor != null) {
            List<Interceptor> interceptors = builder.interceptors();
            if (!interceptors.isEmpty()) {
                // remove matches by reference, which finds it because the stored lambda instance
                // is the one that was added.
                interceptors.remove(interceptor);
            }
        }
    }

    /**
     * 判断是否登录
     */
    public static boolean isUserAgreed() {
        // Returns false when the plugin or its user core manager is absent, so init() then takes
        // the blocking path.
        IThingUserAggregationPlugin api = PluginManager.service(IThingUserAggregationPlugin.class);
        if (api != null) {
            IUser iUser = api.getUserCoreManager();
            if (null != iUser) {
                return iUser.isLogin();
            }
        }
        return false;

    }

    public static synchronized void startUserAgreeTask() {
        if (init) {
            return;
        }
        // Set before any work so that repeated calls return at once; synchronized keeps two
        // threads from both starting the pipeline.
        init = true;
        LogUtil.i(TAG,"startUserAgree Task");
        // Once this is true, the interceptor forwards every request through chain.proceed.
        hasAgreePrivacyPolicy = true;
        removeOkHttpIntercept();
        PipeLineManager.startApplicationScenarioPipeLine(NAME);
    }

    // Answers every request with 401 until the privacy policy has been agreed to
    public static Response blockUnagreedRequest(Interceptor.Chain chain) throws IOException {
        if (!hasAgreePrivacyPolicy) {
            // Built locally with the original request and an empty JSON body, so no network call
            // is made.
            Response returns = new Response.Builder()
                    .request(chain.request())
                    .code(401)
                    .protocol(Protocol.HTTP_2)
                    .message("NOT AGREE PRIVACY POLICY")
                    .body(ResponseBody.create(MediaType.get("application/json"), "")).build();
            return returns;
        }
        return chain.proceed(chain.request());
    }
}
