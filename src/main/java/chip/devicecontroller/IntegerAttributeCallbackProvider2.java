package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new integer attribute callback. Closes over nothing.
 */
public final class IntegerAttributeCallbackProvider2 implements Supplier {
    public IntegerAttributeCallbackProvider2() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never share one.
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public IntegerAttributeCallbackProvider2(int i) {}
}
