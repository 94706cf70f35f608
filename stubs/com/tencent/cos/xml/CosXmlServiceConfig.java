// Stands in for the Tencent Cloud COS SDK (com.tencent.cos / com.tencent.qcloud), which no registry serves: the cloud storage is not reachable here, so every transfer fails.
package com.tencent.cos.xml;

import com.tencent.qcloud.core.http.QCloudHttpRetryHandler;

import java.util.HashMap;
import java.util.Map;

/** Where the service is: protocol, region, host and extra headers. */
public class CosXmlServiceConfig {
    private final boolean https;
    private final String region;
    private final String hostFormat;
    private final Map<String, String> headers;
    private final QCloudHttpRetryHandler retryHandler;

    private CosXmlServiceConfig(Builder b) {
        this.https = b.https;
        this.region = b.region;
        this.hostFormat = b.hostFormat;
        this.headers = new HashMap<>(b.headers);
        this.retryHandler = b.retryHandler;
    }

    public boolean isHttps() {
        return https;
    }

    public String getRegion() {
        return region;
    }

    public String getHostFormat() {
        return hostFormat;
    }

    public Map<String, String> getCommonHeaders() {
        return headers;
    }

    public QCloudHttpRetryHandler getRetryHandler() {
        return retryHandler;
    }

    public static class Builder {
        private boolean https = true;
        private String region;
        private String hostFormat;
        private final Map<String, String> headers = new HashMap<>();
        private QCloudHttpRetryHandler retryHandler = new QCloudHttpRetryHandler();

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setHostFormat(String hostFormat) {
            this.hostFormat = hostFormat;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder setRetryHandler(QCloudHttpRetryHandler retryHandler) {
            this.retryHandler = retryHandler;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
