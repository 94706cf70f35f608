package com.brirolin.iot.core.cloud.storage.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.brirolin.TestSdkCloud;
import com.brirolin.core.backend.service.api.CoreApiUrl;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.brirolin.iot.core.cloud.storage.ObjectStorageService;
import com.brirolin.iot.core.cloud.storage.Observer;
import com.brirolin.iot.core.cloud.storage.StorageAccessToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A cloud recording's object on an S3 bucket: ObjectStorageService asks for the pending object as
 * soon as the storage reports itself configured, and the download's reports reach its observer.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectStorageAWSTest {
    @Test
    public void theDownloadAskedForOnConfiguringIsReported() throws Exception {
        HttpServer bucket = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bucket.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 3);
            ex.getResponseBody().write(new byte[] {1, 2, 3});
            ex.close();
        });
        bucket.start();
        try {
            ObjectStorageAWS storage = new ObjectStorageAWS();
            List<String> reports = new ArrayList<>();
            StorageAccessToken token = new StorageAccessToken("http://127.0.0.1:" + bucket.getAddress().getPort(),
                    "records", "s1", "us-east-1", "id", "secret", "token", "", 0L, "", "aws", "");
            storage.configure(RuntimeEnvironment.getApplication(), token, new Observer() {
                @Override public void onConfiguredSuccess() { storage.download("cam/1.data", 7); }
                @Override public void onConfiguredFailure(int code, String message) { reports.add("configure failed"); }
                @Override public void onDownloadStart(long time) { reports.add("start " + time); }
                @Override public void onDownloadSuccess(byte[] data, long time) { reports.add(data.length + " bytes " + time); }
                @Override public void onDownloadFailure(int code, String message, long time) { reports.add("failed " + message); }
            });
            assertEquals(List.of("start 7", "3 bytes 7"), reports);
        } finally {
            bucket.stop(0);
        }
    }

    /**
     * A recording on another storage, asked for again while that storage's token is still on its
     * way, is fetched from the new storage's root once it is configured, not from the old one.
     */
    @Test
    public void anObjectAskedForWhileTheNewStoragesTokenIsPendingComesFromTheNewStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        List<String> objects = new CopyOnWriteArrayList<>();
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = new byte[] {1, 2, 3};
            if (path.startsWith("/v2/cloud/oss-token-by-user/")) {
                // Each storage has its own root: s1's is "old", s2's is "new".
                String root = ex.getRequestURI().getQuery().endsWith("s1") ? "old" : "new";
                body = ("{\"ok\":1,\"code\":200,\"data\":{\"end_point\":\"http://127.0.0.1:" + cloud.getAddress().getPort()
                        + "\",\"bucket\":\"records\",\"region_id\":\"us-east-1\",\"access_key_id\":\"id\",\"access_key_secret\":\"secret\","
                        + "\"security_token\":\"token\",\"platform\":\"aws\",\"root_path\":\"" + root + "\"}}")
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                objects.add(path);
            }
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        cloud.start();
        String host = CoreApiUrl.TG_HOST;
        try {
            CoreApiUrl.TG_HOST = "http://127.0.0.1:" + cloud.getAddress().getPort();
            List<String> reports = new CopyOnWriteArrayList<>();
            ObjectStorageService service = new ObjectStorageService(app, "cam-1", new Observer() {
                @Override public void onConfiguredSuccess() { }
                @Override public void onConfiguredFailure(int code, String message) { reports.add("configure failed"); }
                @Override public void onDownloadStart(long time) { }
                @Override public void onDownloadSuccess(byte[] data, long time) { reports.add(data.length + " bytes " + time); }
                @Override public void onDownloadFailure(int code, String message, long time) { reports.add("failed " + message); }
            });
            service.enqueueFile("s1", "a.data", 1);
            for (int i = 0; i < 200 && reports.isEmpty(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            service.enqueueFile("s2", "b.data", 2);
            // s2's token isn't in yet (the main looper hasn't run its answer).
            assertFalse(service.enqueueFile("s2", "c.data", 3));
            for (int i = 0; i < 200 && reports.size() < 2; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(List.of("3 bytes 1", "3 bytes 3"), reports);
            assertEquals(List.of("/records/old/a.data", "/records/new/c.data"), objects);
        } finally {
            CoreApiUrl.TG_HOST = host;
            cloud.stop(0);
        }
    }
}
