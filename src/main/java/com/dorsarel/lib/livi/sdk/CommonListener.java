/*
 * Callback that receives a context and a payload of type T.
 */
package com.dorsarel.lib.livi.sdk;

import android.content.Context;

public interface CommonListener<T> {
    void onClick(Context context,T data);
}
