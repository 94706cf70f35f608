/*
 * Sends HTTP requests through a shared Cronet engine with QUIC enabled, and tells callers to fall
 * back to OkHttp when Cronet cannot be used. initEngine stores the context, host, Dns and pins.
 * getQuicEngine then builds the engine once from those fields and keeps it in a static field, so
 * all instances share it. enable() caches whether a usable Cronet provider exists. clear() shuts
 * the engine down in the background and resets that cache. Methods that call enable(context) rely
 * on initEngine having set context first.
 */
package com.calverex.smart.android.network.quic;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.network.quic.request.QuicRequestFinishedInfo;
import com.calverex.smart.android.network.quic.request.QuicRequestFinishedListener;
import com.calverex.smart.android.network.quic.request.ThingQuicRequest;
import com.calverex.smart.android.network.quic.request.ThingQuicRequestBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import okhttp3.Dns;

import org.chromium.net.CronetProvider;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataProviders;
import org.chromium.net.UrlRequest;

public class ThingSmartQuicManager implements IThingSmartQuicManager {
    private static final String TAG = "Business Cronet Manager ";
    /**
     * -1 means not checked yet, 0 means no usable provider and 1 means one was found. Set by
     * enable() and reset to -1 by clear().
     */
    private int isProviderFound = -1;
    private Context context;
    private String host;
    private Dns dns;
    private List<PublicKeyPinInfo> pinInfos;
    /**
     * Both singletons use double-checked locking on volatile fields, with the class object as the
     * lock.
     */
    private static volatile ThingSmartQuicManager quicManager;
    private static volatile ExperimentalCronetEngine cronetEngine;
    private static final Set<QuicRequestFinishedListener> requestFinishedListeners = new HashSet<>();

    /**
     * Installs the Cronet provider at construction, before any engine can be built.
     */
    public ThingSmartQuicManager() {
        //安装cronet
        CronetInstaller.installProvider(ThingUtil.getSystemApp());
    }

    public static ThingSmartQuicManager getInstance() {
        if (quicManager == null) {
            synchronized (ThingSmartQuicManager.class) {
                if (quicManager == null) {
                    quicManager = new ThingSmartQuicManager();
                }
            }
        }
        return quicManager;
    }

    /**
     * Returns null when no usable provider exists. The build runs once under the class lock, with
     * an in-memory HTTP cache of 10 * 1024 = 10240 bytes, QUIC on, then pinning and DNS rules. A
     * later initEngine with a different host or Dns has no effect until clear() drops the engine.
     */
    private ExperimentalCronetEngine getQuicEngine() {
        if (!enable(context)) {
            return null;
        }
        if (cronetEngine == null) {
            synchronized (ThingSmartQuicManager.class) {
                if (cronetEngine == null) {
                    ExperimentalCronetEngine.Builder mCronetEngineBuilder = new ExperimentalCronetEngine.Builder(context);
                    mCronetEngineBuilder
                            .enableHttpCache(ExperimentalCronetEngine.Builder.HTTP_CACHE_IN_MEMORY, 10 * 1024)
                            .enableQuic(true);
                    configSSLPinning(mCronetEngineBuilder);
                    configDNS(mCronetEngineBuilder);
                    cronetEngine = mCronetEngineBuilder.build();
                }
            }
        }
        return cronetEngine;
    }

    @Override
    public void addRequestFinishedListener(Executor executor, QuicRequestFinishedListener quicListener) {
        if (!enable(context)) {
            return;
        }
        // Each wrapper removes itself from the engine after its first finished request, so a
        // listener added here reports one request.
        getQuicEngine().addRequestFinishedListener(new RequestFinishedListener(executor, quicListener));
    }

    @Override
    public void clear() {
        if (cronetEngine != null) {
            synchronized (ThingSmartQuicManager.class) {
                if (cronetEngine != null) {
                    final ExperimentalCronetEngine[] mengine = {cronetEngine};
                    ThingExecutor.getInstance().getThingExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mengine[0].shutdown();
                                mengine[0] = null;
                            } catch (Throwable e) {
                            }
                        }
                    });
                    cronetEngine = null;
                }
            }
        }
        isProviderFound = -1;
    }

    @Override
    public boolean enable(Context context) {
        if (isProviderFound > 0) {
            return true;
        }
        if (isProviderFound == 0) {
            return false;
        }
        synchronized (ThingSmartQuicManager.class) {
            if (isProviderFound < 0) {
                int found = 0;
                for (CronetProvider cronetProvider : CronetProvider.getAllProviders(context)) {
                    if (cronetProvider.isEnabled() && !cronetProvider.getName().equals("Fallback-Cronet-Provider")) {
                        found = 1;
                    }
                }
                isProviderFound = found;
            }
        }
        return enable(context);
    }

    @Override
    public boolean initEngine(Context context, String host, Dns dns, List<PublicKeyPinInfo> pinInfos) {
        this.context = context;
        this.host = host;
        this.dns = dns;
        this.pinInfos = pinInfos;
        return getQuicEngine() != null;
    }

    @Override
    public URLConnection openConnection(URL url) throws IOException {
        if (!enable(context)) {
            return null;
        }
        // Returns null when Cronet is not usable, so callers must check for it.
        return getQuicEngine().openConnection(url);
    }

    @Override
    public void request(final ThingQuicRequestBuilder.Builder thingRequestBuilder, final SimpleResponseCallback callback) {
        if (!enable(context)) {
            if (callback != null) {
                callback.downgradeToOkhttp();
            }
            return;
        }
        ThingQuicRequest thingQuicRequest = thingRequestBuilder.build();
        byte[] requestData = thingQuicRequest.getRequestData();
        UploadDataProvider provider = null;
        if (requestData != null) {
            provider = UploadDataProviders.create(requestData);
        }
        Executor executor = thingQuicRequest.getExecutor();

        UrlRequest.Builder mUrlRequest = getQuicEngine()
                .newUrlRequestBuilder(thingQuicRequest.getUrl(), new SimpleUrlRequestCallback(context, callback), executor);
        if (thingQuicRequest.getHeaders() != null && thingQuicRequest.getHeaders().size() > 0) {
            for (Map.Entry<String, String> entry : thingQuicRequest.getHeaders().entrySet()) {
                mUrlRequest.addHeader(entry.getKey(), entry.getValue());
            }
        }
        mUrlRequest.setHttpMethod(thingQuicRequest.getMethod());
        if (provider != null) {
            mUrlRequest.addHeader("Content-Type", "application/x-www-form-urlencoded");
            mUrlRequest.setUploadDataProvider(provider, executor);
        }
        mUrlRequest.build().start();
    }

    /**
     * The QUIC hint tells Cronet that the host speaks QUIC on port 443. Each resolved address
     * becomes a rule. For example, host h with addresses A and B gives "MAP h A,MAP h B," under
     * HostResolverRules.host_resolver_rules. An empty lookup skips the rules. Any exception is
     * logged and leaves no rules, though the QUIC hint already added stays.
     */
    private void configDNS(ExperimentalCronetEngine.Builder mCronetEngineBuilder) {

        try {
            //for quic connect
            mCronetEngineBuilder.addQuicHint(host, 443, 443);

            //for dns
            List<InetAddress> lookup = dns.lookup(host);
            if (lookup.isEmpty()) {
                return;
            }
            StringBuilder mapHostToIp = new StringBuilder();
            for (InetAddress inetAddress : lookup) {
                mapHostToIp.append("MAP ").append(host).append(" ").append(inetAddress.getHostAddress()).append(",");
            }
            JSONObject hostResolverRules = new JSONObject();
            hostResolverRules.put("host_resolver_rules", mapHostToIp.toString());
            JSONObject experimentalOptions = new JSONObject();
            experimentalOptions.put("HostResolverRules", hostResolverRules);

            L.d(TAG, "experimentalOptions " + experimentalOptions);

            mCronetEngineBuilder.setExperimentalOptions(experimentalOptions.toJSONString());
        } catch (Exception e) {
            L.w(TAG, "cronet set dns error", e);
        }
    }

    /**
     * Each entry adds its own pin set for its host. A null or empty list adds none.
     */
    private void configSSLPinning(ExperimentalCronetEngine.Builder mCronetEngineBuilder) {
        if (pinInfos == null || pinInfos.isEmpty()) {
            return;
        }
        for (PublicKeyPinInfo info : pinInfos) {
            mCronetEngineBuilder.addPublicKeyPins(info.hostName, info.pinsSha256, info.includeSubdomains, info.expirationDate);
        }
    }

    /**
     * Adapts Cronet's finished-request report into a QuicRequestFinishedInfo for the caller's
     * listener, running on the given executor.
     */
    public static class RequestFinishedListener extends RequestFinishedInfo.Listener {
        private final QuicRequestFinishedListener listener;

        /**
         * 创建一个自定义监听器
         *
         * @param executor 用户的{@link Executor}
         */
        public RequestFinishedListener(Executor executor, QuicRequestFinishedListener listener) {
            super(executor);
            this.listener = listener;
        }

        @Override
        public void onRequestFinished(RequestFinishedInfo requestInfo) {

            try {
                if (cronetEngine != null) {
                    cronetEngine.removeRequestFinishedListener(this);
                }

                QuicRequestFinishedInfo finishedInfo = new QuicRequestFinishedInfo();
                RequestFinishedInfo.Metrics metrics = requestInfo.getMetrics();
                finishedInfo.metrics.requestStart = metrics.getRequestStart();
                finishedInfo.metrics.dnsStart = metrics.getDnsStart();
                finishedInfo.metrics.dnsEnd = metrics.getDnsEnd();
                finishedInfo.metrics.connectStart = metrics.getConnectStart();
                finishedInfo.metrics.connectEnd = metrics.getConnectEnd();
                finishedInfo.metrics.sslStart = metrics.getSslStart();
                finishedInfo.metrics.sslEnd = metrics.getSslEnd();
                finishedInfo.metrics.sendingStart = metrics.getSendingStart();
                finishedInfo.metrics.sendingEnd = metrics.getSendingEnd();
                finishedInfo.metrics.pushStart = metrics.getPushStart();
                finishedInfo.metrics.pushEnd = metrics.getPushEnd();
                finishedInfo.metrics.responseStart = metrics.getResponseStart();
                finishedInfo.metrics.requestEnd = metrics.getRequestEnd();
                finishedInfo.metrics.ttfbMs = metrics.getTtfbMs();
                finishedInfo.metrics.totalTimeMs = metrics.getTotalTimeMs();
                finishedInfo.metrics.sentByteCount = metrics.getSentByteCount();
                finishedInfo.metrics.receivedByteCount = metrics.getReceivedByteCount();
                finishedInfo.url = requestInfo.getUrl();
                finishedInfo.finishedReason = requestInfo.getFinishedReason();
                finishedInfo.exception = requestInfo.getException();
                if (requestInfo.getResponseInfo() != null) {
                    finishedInfo.protocol = requestInfo.getResponseInfo().getNegotiatedProtocol();
                }
                listener.onRequestFinished(finishedInfo);
            } catch (Exception ignored) {
            }

        }
    }

}
