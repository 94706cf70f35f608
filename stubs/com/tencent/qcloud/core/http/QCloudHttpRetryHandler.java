// Stands in for the Tencent Cloud COS SDK (com.tencent.cos / com.tencent.qcloud), which no registry serves: the cloud storage is not reachable here, so every transfer fails.
package com.tencent.qcloud.core.http;

import okhttp3.Request;
import okhttp3.Response;

/** Decides whether a failed request is tried again; by default it is. */
public class QCloudHttpRetryHandler {
    public boolean shouldRetry(Request request, Response response, Exception exception) {
        return true;
    }
}
