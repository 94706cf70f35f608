/*
 * Plugs Gson into Retrofit. For each declared body type it looks up a Gson TypeAdapter and wraps
 * it in the request or response converter, so all reading and writing uses one Gson configuration.
 * The response converter also receives the declared type, which it needs to return String bodies
 * as plain text.
 */
package com.quatator.library.framwork.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.quatator.library.utils.GsonUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MvpGsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static MvpGsonConverterFactory create() {
        return create(GsonUtil.getGson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static MvpGsonConverterFactory create(Gson gson) {
        // The null check exists only here; the public constructor stores whatever it is given.
        if (gson == null) throw new NullPointerException("gson == null");
        return new MvpGsonConverterFactory(gson);
    }

    public MvpGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MvpGsonResponseBodyConverter<>(gson, adapter, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new MvpGsonRequestBodyConverter<>(gson, adapter);
    }
}
