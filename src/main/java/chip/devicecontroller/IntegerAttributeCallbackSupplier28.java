package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new integer attribute callback. Closes over nothing.
 */
public final class IntegerAttributeCallbackSupplier28 implements Supplier {
    public IntegerAttributeCallbackSupplier28() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is shared.
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public IntegerAttributeCallbackSupplier28(int i) {}
}
