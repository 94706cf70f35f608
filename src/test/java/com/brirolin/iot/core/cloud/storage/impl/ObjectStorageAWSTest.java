package com.brirolin.iot.core.cloud.storage.impl;

import static org.junit.Assert.assertEquals;

import com.brirolin.iot.core.cloud.storage.Observer;
import com.brirolin.iot.core.cloud.storage.StorageAccessToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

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
}
