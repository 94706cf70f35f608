package com.dorsarel.sweeper;

import com.dorsarel.lib.common.callback.ResultCallback;

/**
 * Discards every result; the callback passed in is never stored or called.
 */
public class HomeDetailCallback implements ResultCallback {
    public HomeDetailCallback(ResultCallback callback) {
    }

    @Override
    public void callback(int code, String msg, Object data) {
        // The result of the repeated home detail request is not used
    }
}
