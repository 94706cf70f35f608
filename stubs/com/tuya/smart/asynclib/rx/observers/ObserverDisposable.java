// Stand-in for the device SDK's observer that drops pushes once its owner is disposed.
package com.tuya.smart.asynclib.rx.observers;

import com.tuya.smart.asynclib.rx.Disposable;
import com.tuya.smart.asynclib.rx.Observer;

public abstract class ObserverDisposable<T> implements Observer<T> {
    private final Disposable owner;

    public ObserverDisposable(Disposable owner) { this.owner = owner; }

    @Override
    public final void push(T event) {
        if (!owner.isDisposed()) onPush(event);
    }

    public abstract void onPush(T event);
}
