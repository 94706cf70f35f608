// Stand-in for the device SDK's observer that delivers on another scheduler.
package com.tuya.smart.asynclib.rx.observers;

import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.schedulers.Scheduler;

public class WrapThread<T> implements Observer<T> {
    private final Observer<? super T> observer;
    private final Scheduler scheduler;

    public WrapThread(Observer<? super T> observer, Scheduler scheduler) {
        this.observer = observer;
        this.scheduler = scheduler;
    }

    @Override
    public void push(final T event) {
        scheduler.execute(() -> {
            if (observer != null) observer.push(event);
        });
    }
}
