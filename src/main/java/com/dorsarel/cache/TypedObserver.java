/*
 * Adapts Observer to a typed callback by casting the notification argument to T, unchecked because
 * of erasure.
 */
package com.dorsarel.cache;

import java.util.Observable;
import java.util.Observer;

public abstract class TypedObserver<T> implements Observer {
    @Override
    public void update(Observable o, Object arg) {
        onDataChanged(o, (T) arg);
    }

    public abstract void onDataChanged(Observable o, T arg);
}
