// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.mediaplayer.toolkit.api;

/** Where the SDK's players write their log. */
public interface ILog {
    void d(String tag, String message);
}
