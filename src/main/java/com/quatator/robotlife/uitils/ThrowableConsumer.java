package com.quatator.robotlife.uitils;

/**
 * An RxJava Consumer that casts each value it receives to Throwable and discards it. A
 * non-Throwable value makes that cast throw ClassCastException.
 */
public final class ThrowableConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public ThrowableConsumer() {}

    public ThrowableConsumer(int ignored) {}

    // The error is ignored.
    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
