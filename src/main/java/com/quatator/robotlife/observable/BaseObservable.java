/*
 * Base Observable whose default subscribeActual never touches the observer, so subscribers receive
 * no onSubscribe or events.
 */
package com.quatator.robotlife.observable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public abstract class BaseObservable<T> extends Observable<T> {
    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // 不发射任何事件
    }
}
