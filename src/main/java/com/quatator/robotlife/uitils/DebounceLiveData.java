/*
 * A LiveData that delays delivery. Each setValue or postValue replaces the pending value and
 * restarts a main-looper timer of debounceTime ms, which defaults to 300. When the timer fires,
 * dispatchPendingValue sends only the latest value through super.setValue, so a burst of updates
 * delivers just its last value. A debounceTime of zero or less bypasses the delay. A pending value
 * is dropped when the LiveData becomes inactive or when the first registering owner is destroyed.
 */
package com.quatator.robotlife.uitils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class DebounceLiveData<T> extends MutableLiveData<T> {

    /**
     * Uses the main looper so the delayed dispatch runs on the main thread, which super.setValue
     * requires.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long debounceTime;
    public T pendingValue;
    public boolean debouncing = false;
    /**
     * A single instance lets removeCallbacks cancel exactly the scheduled dispatch.
     */
    public final Runnable debounceRunnable = this::dispatchPendingValue;

    public DebounceLiveData() {
        this(300);
    }

    public DebounceLiveData(long debounceTime) {
        this.debounceTime = debounceTime;
    }

    // 生命周期销毁时移除延时任务并注销自身
    public final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            handler.removeCallbacks(debounceRunnable);
            owner.getLifecycle().removeObserver(this);
        }
    };

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // 首个观察者注册时添加生命周期监听
        if (!hasObservers()) {
            // Only the owner present at the first registration gets this observer, and later
            // owners do not.
            owner.getLifecycle().addObserver(lifecycleObserver);
        }
        super.observe(owner, observer);
    }

    @Override
    public void onInactive() {
        super.onInactive();
        // A value still pending when no observer is active is discarded rather than delivered
        // later.
        cancelDebounce();
    }

    @Override
    public void setValue(T value) {
        // 如果去抖被禁用（<=0），立即设置值并返回
        if (debounceTime <= 0) {
            super.setValue(value);
            return;
        }
        // Example with 300 ms: setValue(a) at 0 and setValue(b) at 100 cancel the first timer, so
        // only b is delivered, at 400.
        handler.removeCallbacks(debounceRunnable);
        pendingValue = value;
        debouncing = true; // <-- 标记开始去抖
        handler.postDelayed(debounceRunnable, debounceTime);
    }

    @Override
    public void postValue(T value) {
        // 如果去抖被禁用（<=0），立即设置值并返回
        if (debounceTime <= 0) {
            super.postValue(value);
            return;
        }
        // postValue may run off the main thread, and dispatchPendingValue reads the value under
        // the same lock.
        synchronized (this) {
            handler.removeCallbacks(debounceRunnable);
            pendingValue = value;
            debouncing = true; // <-- 标记开始去抖

            Log.d("jusy","postValue: " + value +" debounceTime: " + debounceTime);
            handler.postDelayed(debounceRunnable, debounceTime);
        }
    }

    private void dispatchPendingValue() {
        T value;
        synchronized (this) {
            value = pendingValue;
            pendingValue = null;
            debouncing = false; // <-- 标记去抖结束
        }
        // A null pending value is never delivered on this path; use setValueImmediately to publish
        // null.
        if (value != null) {
            Log.d("jusy","setValue: " + value);
            super.setValue(value);
        }
    }

    /**
     * 取消当前的延时任务，并丢弃待处理的值。
     */
    public void cancelDebounce() {
        handler.removeCallbacks(debounceRunnable);
        pendingValue = null;
        debouncing = false; // <-- 去抖被取消，必须重置状态
    }

    /**
     * 立即设置值，取消所有正在进行的去抖延时。
     */
    public void setValueImmediately(T value) {
        // Calls super.setValue directly, so it must be called on the main thread.
        handler.removeCallbacks(debounceRunnable);
        pendingValue = null;
        debouncing = false; // <-- 必须重置状态
        super.setValue(value);
    }

    /**
     * 检查 LiveData 是否正在去抖延迟中
     * @return true 如果有一个值当前正在等待被分发。
     */
    public boolean isDebouncing() {
        return debouncing;
    }
}
