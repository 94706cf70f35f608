// Stands in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which no registry serves: switches a request's host by its Domain-Name header.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * An OkHttp interceptor that sends a request carrying a "Domain-Name: name" header to the host put
 * under that name. In advanced mode the path segments of the base URL are replaced too. A URL
 * marked by {@link #setUrlNotChange} goes out unchanged.
 */
public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String IDENTIFICATION_IGNORE = "#url_ignore";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));
    private volatile HttpUrl baseUrl;
    private volatile boolean advancedModel;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds this manager's interceptor to the builder and hands the builder back. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void putDomain(String domainName, String domainUrl) {
        HttpUrl url = HttpUrl.parse(domainUrl);
        if (domainName == null || url == null) {
            throw new IllegalArgumentException("You've configured an invalid url: " + domainUrl);
        }
        domains.put(domainName, url);
    }

    public HttpUrl fetchDomain(String domainName) {
        return domainName == null ? null : domains.get(domainName);
    }

    /** Turns on advanced mode: the path segments of baseUrl are replaced along with its host. */
    public void startAdvancedModel(String baseUrl) {
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (url == null) {
            throw new IllegalArgumentException("You've configured an invalid url: " + baseUrl);
        }
        this.baseUrl = url;
        this.advancedModel = true;
    }

    /** The url with a mark that tells the interceptor to leave it as it is. */
    public String setUrlNotChange(String url) {
        return url + IDENTIFICATION_IGNORE;
    }

    public Request processRequest(Request request) {
        if (request == null) {
            return null;
        }
        String url = request.url().toString();
        if (url.contains(IDENTIFICATION_IGNORE)) {
            return request.newBuilder().url(url.replace(IDENTIFICATION_IGNORE, "")).build();
        }
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domainUrl = domains.get(domainName);
        if (domainUrl == null) {
            return builder.build();
        }
        return builder.url(replace(domainUrl, request.url())).build();
    }

    HttpUrl replace(HttpUrl domainUrl, HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(domainUrl.scheme())
                .host(domainUrl.host())
                .port(domainUrl.port());
        if (advancedModel && baseUrl != null) {
            List<String> segments = url.encodedPathSegments();
            int skip = 0;
            for (String s : baseUrl.encodedPathSegments()) {
                if (!s.isEmpty()) {
                    skip++;
                }
            }
            builder.encodedPath("/");
            boolean any = false;
            for (String s : domainUrl.encodedPathSegments()) {
                if (!s.isEmpty()) {
                    builder.addEncodedPathSegment(s);
                    any = true;
                }
            }
            for (int i = Math.min(skip, segments.size()); i < segments.size(); i++) {
                builder.addEncodedPathSegment(segments.get(i));
                any = true;
            }
            if (!any) {
                builder.encodedPath("/");
            }
        }
        return builder.build();
    }
}
