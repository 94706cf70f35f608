// Stand-in for the native player's log callback.
package com.brirolin.core.video;

public interface CoreNativeLogListener {
    void onLog(int level, String tag, String message);
}
