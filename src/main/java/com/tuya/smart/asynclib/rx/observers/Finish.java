/*
 * Observer adapter that sends every pushed event to finish. push is final, so subclasses implement
 * only finish.
 */
package com.tuya.smart.asynclib.rx.observers;

import com.tuya.smart.asynclib.rx.Observer;

/**
 * 只关心结束事件的Observer，抽象类
 */

public abstract class Finish<T> implements Observer<T> {

    @Override
    public final void push(T event) {
        finish(event);
    }

    /**
     * 触发
     *
     * @param event
     */
    public abstract void finish(T event);
}
