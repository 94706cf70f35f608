/*
 * Receives the parsed or raw reply payload when a request succeeds.
 */
package com.quatator.library.framwork.net.callback;

public interface ISuccess<T> {
    void onSuccess(T data);
}
