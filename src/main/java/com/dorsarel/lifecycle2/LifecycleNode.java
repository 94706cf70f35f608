/*
 * Acts as both a host and a listener, so nodes can nest and resume, pause and destroy fan out to
 * children in the order they were added. onDestroy removes each child after notifying it and
 * clears the lazily created main-thread Handler. A destroyed node therefore holds no children and
 * no pending posts.
 */
package com.dorsarel.lifecycle2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 生命周期节点
 */
public class LifecycleNode implements LifecycleHost, LifecycleListener {
    public List<LifecycleListener> children;

    public LifecycleNode() {
    }

    @Override
    public void addChild(LifecycleListener callback) {
        if (children == null) children = new ArrayList<>();
        children.add(callback);
    }

    @Override
    public void onResume() {
        if (children != null) for (LifecycleListener child : children) child.onResume();
    }

    @Override
    public void onPause() {
        if (children != null) for (LifecycleListener child : children) child.onPause();
    }

    @Override
    public void onDestroy() {
        if (children != null) {
            Iterator<LifecycleListener> iterator = children.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDestroy();
                // Removing through the iterator empties the list during the loop without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // After destroy, getHandler returns null until ensureHandler creates a new Handler.
        handler = null;
    }

    @Override
    public boolean isFinishing() {
        // Always reports finishing.
        return true;
    }

    public Handler handler;

    @Override
    public Handler ensureHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }
}
