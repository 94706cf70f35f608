package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new integer attribute callback. Closes over nothing.
 */
public final class IntegerAttributeCallbackFactory13 implements Supplier {
    public IntegerAttributeCallbackFactory13() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is shared.
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public IntegerAttributeCallbackFactory13(int i) {}
}
