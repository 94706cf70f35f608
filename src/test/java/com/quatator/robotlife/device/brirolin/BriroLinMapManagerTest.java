package com.quatator.robotlife.device.brirolin;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brirolin.TestSdkCloud;
import com.brirolin.core.backend.service.api.CoreApiUrl;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * A camera-SDK robot's saved maps are looked up by the cloud's event days, which the cloud reads
 * as plain yyyy-MM-dd whatever the phone's language.
 */
@RunWith(RobolectricTestRunner.class)
public class BriroLinMapManagerTest {
    @Test
    public void theMapQueryNamesItsDaysInPlainDigitsOnAPersianPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/", ex -> {
            paths.add(ex.getRequestURI().getPath());
            byte[] body = "{\"ok\":1,\"code\":200,\"data\":{\"total\":0,\"items\":[]}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        cloud.start();
        String host = CoreApiUrl.TG_HOST;
        Locale locale = Locale.getDefault();
        try {
            CoreApiUrl.TG_HOST = "http://127.0.0.1:" + cloud.getAddress().getPort();
            Locale.setDefault(new Locale("fa"));
            List<Boolean> answered = new CopyOnWriteArrayList<>();
            BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, done) ->
                    BriroLinMapManager.Companion.getLatestMapData("robot-1", List.of("x:map_manager"), 1, 7,
                            ok -> { answered.add(ok); return Unit.INSTANCE; }, done));
            for (int i = 0; i < 400 && answered.isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
            assertTrue(answered.get(0));
            assertTrue(paths.get(0), paths.get(0).matches("/v2/cloud/events/robot-1/\\d{4}-\\d\\d-\\d\\d/\\d{4}-\\d\\d-\\d\\d"));
        } finally {
            Locale.setDefault(locale);
            CoreApiUrl.TG_HOST = host;
            cloud.stop(0);
        }
    }
}
