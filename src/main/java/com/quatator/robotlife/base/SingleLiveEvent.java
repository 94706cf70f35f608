/*
 * Turns LiveData into a one-shot event: setValue and postValue raise a shared pending flag, and
 * observe wraps each observer so that it forwards a change only if it clears that flag first. A
 * value is thus delivered once, and the same value is not delivered again when an observer becomes
 * active later.
 */
package com.quatator.robotlife.base;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 消化事件
 */

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String LOG_TAG = "SingleLiveEvent";

    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * The initial value leaves pending false, so no observer ever receives it.
     */
    public SingleLiveEvent(T value) {
        super(value);
    }

    public SingleLiveEvent() {}

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w(LOG_TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {

            @Override
            public void onChanged(@Nullable T t) {
                // Atomic test-and-clear: with several observers, only the first one run gets the
                // value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void postValue(T value) {
        pending.set(true);
        super.postValue(value);
    }

    // 发送事件
    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        pending.set(true);
        super.setValue(value);
    }

}
