package com.quatator.library.framwork.net.callback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A success callback that gets the reply parsed into its type argument. RequestCallbacks calls
 * parseNetworkResponse with the whole body, then onSuccess with the result.
 */
@SuppressWarnings("unchecked")
public abstract class JsonSuccess<T> implements ISuccess<T> {

    public T parseNetworkResponse(final String response) {
        // Without a type argument the body is handed on as a JSONObject.
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return (T) JSON.parse(response);
        }
        Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) response;
        }
        return JSON.parseObject(response, type);
    }
}
