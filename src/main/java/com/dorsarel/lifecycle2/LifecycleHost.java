/*
 * Contract for a lifecycle parent that holds child listeners and supplies a Handler.
 */
package com.dorsarel.lifecycle2;

import android.os.Handler;

public interface LifecycleHost {
    void addChild(LifecycleListener callback);

    boolean isFinishing();

    Handler ensureHandler();

    Handler getHandler();

}
