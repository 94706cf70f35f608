/*
 * Runnable result callback whose work sits in action and whose delivery target is owner plus
 * callback. attach(null, null) is the cancel signal: it first runs and clears any pendingAction,
 * then clears both owner and callback, which TaskRunner checks before running or delivering.
 */
package com.dorsarel.api;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lifecycle2.LifecycleHost;

public abstract class Task2<T> implements Runnable, ResultCallback<T> {

    public String tag = "";
    public boolean reportError = true;
    public LifecycleHost owner;
    public ResultCallback<T> callback;

    public volatile Runnable pendingAction;
    public Runnable action;

    public void attach(LifecycleHost owner, ResultCallback<T> callback) {
        if (owner == null && callback == null) {
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
        }
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (action != null) action.run();
    }
}
