/*
 * Kotlin one-argument callback that unboxes the value as a Boolean, discards it and returns Unit;
 * a non-Boolean throws ClassCastException and null throws NullPointerException.
 */
package com.quatator.robotlife.device.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreBooleanCallback implements Function1 {
    public IgnoreBooleanCallback() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        return Unit.INSTANCE;
    }

    public IgnoreBooleanCallback(int i) {}
}
