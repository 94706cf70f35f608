package com.quatator.library.framwork.net.interceptors;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quatator.library.utils.SharedPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's access token and the app's support level to every request. Register
 * it with Latte's configurator (withInterceptor).
 */
public class TokenInterceptor implements Interceptor {

    /**
     * The device protocol level this app supports; a device model whose "sup" is higher needs a
     * newer app.
     */
    public static final int APP_SUP = 3;

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("app_sup", String.valueOf(APP_SUP));
        String accessToken = SharedPrefs.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            builder.header("access_token", accessToken);
        }
        return chain.proceed(builder.build());
    }
}
