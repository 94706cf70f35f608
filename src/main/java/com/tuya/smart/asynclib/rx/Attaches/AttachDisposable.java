/*
 * Base for operator stages that need to respect disposal. attach skips the work once the stage is
 * disposed. When the parent is itself Disposable, the subclass receives an ObserverDisposable
 * bound to this stage instead of the raw observer. Disposal state is read from the parent alone.
 */
package com.tuya.smart.asynclib.rx.Attaches;

import com.tuya.smart.asynclib.rx.Disposable;
import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;
import com.tuya.smart.asynclib.rx.observers.ObserverDisposable;

/**
 * 方便定义供支持disposable 的定义方法
 */

public abstract class AttachDisposable<T> implements OnAttach<T>, Disposable {

    private OnAttach parent;
    private Disposable disposable;

    public AttachDisposable(OnAttach parent) {
        this.parent = parent;
        // Cached once. A parent that is not Disposable means this stage never reports itself as
        // disposed.
        disposable = parent instanceof Disposable ? (Disposable) parent : null;
    }

    @Override
    public final void attach(final Observer<? super T> observer) {
        if (!isDisposed()) {
            if (disposable == null) {
                onAttach(observer);
            } else {
                // The wrapper is built with this stage as its Disposable. It forwards each event
                // to the original observer and tolerates a null one.
                onAttach(new ObserverDisposable<T>(this) {
                    @Override
                    public void onPush(T event) {
                        if (observer != null) {
                            observer.push(event);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposable == null ? false : disposable.isDisposed();
    }

    public abstract void onAttach(Observer<? super T> observer);

    @Override
    public void dispose() {

    }
}
