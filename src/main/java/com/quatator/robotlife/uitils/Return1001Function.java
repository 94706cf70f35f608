package com.quatator.robotlife.uitils;

/**
 * A Kotlin no-argument function whose every invocation returns the boxed Integer 1001, for callers
 * that need a fixed value.
 */
public final class Return1001Function implements kotlin.jvm.functions.Function0 {
    public Return1001Function() {}

    public Return1001Function(int ignored) {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return 1001;
    }
}
