package rich;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * One HTTP request of the TaskQueue. Its answer is parsed as a JSON object and handed to the
 * success listener, or the failure to the failure listener, both on the main thread.
 */
public class HttpTask {
    public final String method;
    public final String url;
    public final byte[] body;
    public final ResponseCallbacks.SuccessListener successListener;
    public final ResponseCallbacks.FailureListener failureListener;
    public boolean shouldCache = true;
    public volatile boolean cancelled;
    /** The cached entry sent for revalidation, set by the cache worker. */
    public HttpCache.CacheEntry cacheEntry;

    public HttpTask(String method, String url, byte[] body, ResponseCallbacks.SuccessListener successListener,
                    ResponseCallbacks.FailureListener failureListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    public String getCacheKey() {
        return method + ":" + url;
    }

    public Object parse(byte[] data) throws InitErrorResult {
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new InitErrorResult("not a JSON object", e);
        }
    }
}
