package com.quatator.robotlife.observable;

import com.quatator.library.utils.LogUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * An observer whose callers override only the signals they need; an error is logged.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("BaseObserver", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
