package rich;

import java.util.Collections;
import java.util.Map;

/**
 * One HTTP answer as the network layer got it: status code, body and headers. A failed request
 * carries it inside its InitErrorResult.
 */
public class NetworkErrorInfo {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final boolean notModified;

    public NetworkErrorInfo(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers != null ? headers : Collections.<String, String>emptyMap();
        this.notModified = notModified;
    }

    @Override
    public String toString() {
        return "NetworkErrorInfo{statusCode=" + statusCode + ", length=" + (data != null ? data.length : 0) + "}";
    }
}
