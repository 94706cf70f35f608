/*
 * Turns a Retrofit response body into the declared type. String types come back as the raw decoded
 * text, and every other type is read through the Gson adapter. Both paths close the body when they
 * finish or fail.
 */
package com.quatator.library.framwork.factory;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MvpGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public Type type;

    public MvpGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // String 类型直接返回原始响应文本
        if (type == String.class) {
            try {
                MediaType mediaType = value.contentType();
                Charset charset = mediaType != null ? mediaType.charset() : null;
                // The charset comes from the Content-Type header and defaults to UTF-8 when the
                // header or its charset is missing; for example, text/plain without a charset is
                // decoded as UTF-8.
                return (T) new String(value.bytes(), charset == null ? StandardCharsets.UTF_8 : charset);
            } finally {
                value.close();
            }
        }
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // After the value is read, anything left other than the end of the document makes the
            // call fail instead of silently dropping the rest.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
