/*
 * Gates an upstream OnAttach on an Android Lifecycle, using its own AtomicBoolean value as the
 * disposed flag. The flag is set by an ON_DESTROY event or by a call to dispose. attach forwards
 * to the parent only while the flag is false, wrapping the observer in an ObserverDisposable bound
 * to this object.
 */
package com.tuya.smart.asynclib.rx.Attaches;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tuya.smart.asynclib.rx.Disposable;
import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;
import com.tuya.smart.asynclib.rx.observers.ObserverDisposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LifecycleAttachDisposable.
 *
 * @see com.tuya.smart.asynclib.rx.OnAttach
 */

public class LifecycleAttachDisposable<T> extends AtomicBoolean implements OnAttach<T>, Disposable {

    private LifecycleEventObserver eventObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // compareAndSet makes the change from false to true one-way, so a repeated destroy
                // or a later dispose changes nothing.
                compareAndSet(false, true);
            }
        }
    };
    public OnAttach parent;

    public LifecycleAttachDisposable(OnAttach parent, Lifecycle lifecycle) {
        this.parent = parent;
        // Registered in the constructor, so each instance adds its own observer to the lifecycle.
        lifecycle.addObserver(eventObserver);
    }

    @Override
    public void attach(final Observer<? super T> observer) {

        // Checked once at attach time, so an attach after destroy or dispose never reaches the
        // parent.
        if (!get()) {
            parent.attach(new ObserverDisposable<T>(this) {
                @Override
                public void onPush(T event) {
                    if (observer != null) {
                        observer.push(event);
                    }
                }
            });
        }
    }

    @Override
    public void dispose() {
        compareAndSet(false, true);
    }

    @Override
    public boolean isDisposed() {
        return get();
    }
}
