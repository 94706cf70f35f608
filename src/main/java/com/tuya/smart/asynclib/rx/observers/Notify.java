/*
 * Observer that ignores the event value and calls notice on every push.
 */
package com.tuya.smart.asynclib.rx.observers;

import com.tuya.smart.asynclib.rx.Observer;

/**
 * Notify
 */

public abstract class Notify implements Observer<Object> {

    @Override
    public void push(Object event) {

        notice();
    }

    public abstract void notice();
}
