/*
 * Success callback that decides how to parse a reply from its own type argument. It reads T from
 * the subclass's generic superclass. A String T returns the raw response unchanged, and any other
 * T is parsed by GsonImpl into that class. This needs a subclass that directly extends GsonSuccess
 * with a concrete type argument, because the superclass type is cast to ParameterizedType.
 */
package com.quatator.library.framwork.net.callback;

import com.quatator.library.utils.GsonImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
public abstract class GsonSuccess<T> implements ISuccess<T> {

    public T parseNetworkResponse(final String response) {

        final ParameterizedType objectType = (ParameterizedType) this.getClass().getGenericSuperclass();
        final Type type = objectType.getActualTypeArguments()[0];

        if (type == String.class) {
            return (T) response;
        } else {
            return GsonImpl.getInstance().toObject(response, (Class<T>) type);
        }
    }

}
