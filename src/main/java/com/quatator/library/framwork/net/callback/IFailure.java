/*
 * Notified, without any details, when a request call fails outright.
 */
package com.quatator.library.framwork.net.callback;

public interface IFailure {
    void onFailure();
}
