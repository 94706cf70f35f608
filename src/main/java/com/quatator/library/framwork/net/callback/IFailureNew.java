/*
 * Like IFailure, but receives the throwable's message, which may be null.
 */
package com.quatator.library.framwork.net.callback;

public interface IFailureNew {
    void onFailureNew(String msg);
}
