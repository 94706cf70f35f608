/*
 * Start and end hooks; RequestCallbacks calls onRequestEnd only on failure.
 */
package com.quatator.library.framwork.net.callback;

public interface IRequest {
    void onRequestStart();
    void onRequestEnd();
}
