package rich;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a task through the HTTP stack, revalidating a cached entry with its ETag and date. A 304
 * answer gives the cached body back; any other status outside 2xx fails with the answer attached.
 */
public class NetworkAdapter {
    public final HttpClientStack stack;

    public NetworkAdapter(HttpClientStack stack) {
        this.stack = stack;
    }

    public NetworkErrorInfo performRequest(HttpTask task) throws InitErrorResult {
        Map<String, String> headers = new HashMap<>();
        HttpCache.CacheEntry entry = task.cacheEntry;
        if (entry != null) {
            if (entry.etag != null) {
                headers.put("If-None-Match", entry.etag);
            }
            if (entry.lastModified > 0) {
                headers.put("If-Modified-Since", org.apache.http.impl.cookie.DateUtils.formatDate(new java.util.Date(entry.lastModified)));
            }
        }
        NetworkErrorInfo response;
        try {
            response = stack.performRequest(task, headers);
        } catch (IOException e) {
            throw new InitErrorResult("network failure: " + e.getMessage(), e);
        }
        if (response.notModified && entry != null) {
            Map<String, String> merged = new HashMap<>(entry.responseHeaders);
            merged.putAll(response.headers);
            return new NetworkErrorInfo(response.statusCode, entry.data, merged, true);
        }
        if (response.statusCode < 200 || response.statusCode > 299) {
            throw new InitErrorResult(response);
        }
        return response;
    }
}
