package com.quatator.robotlife.ui.device.setting.robot_share;

import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.RestClientBuilder;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.utils.GsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;

/**
 * A POST to the app's server through {@link RestClient}: url and params are set one by one, the
 * JSON answer is parsed into the callback's type. getInstance starts a new request on each call.
 */
public final class HttpRequest {

    private final RestClientBuilder builder = RestClient.builder();
    private RestClient client;

    private HttpRequest() {
    }

    public static HttpRequest getInstance() {
        return new HttpRequest();
    }

    public HttpRequest url(String url) {
        builder.url(url);
        return this;
    }

    public HttpRequest addParam(String key, Object value) {
        builder.params(key, value);
        return this;
    }

    public HttpRequest mediaType(MediaType mediaType) {
        builder.mediaType(mediaType);
        return this;
    }

    public <T> HttpRequest callback(HttpCallback<T> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        builder.success((ISuccess<String>) json -> {
            T data = GsonUtil.getGson().fromJson(json, type);
            callback.onSuccess(data);
        });
        return this;
    }

    public HttpRequest build() {
        client = builder.build();
        return this;
    }

    public void execute() {
        client.post();
    }
}
