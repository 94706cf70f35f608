package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new long attribute callback. Closes over nothing.
 */
public final class LongAttributeCallbackSupplier15 implements Supplier {
    public LongAttributeCallbackSupplier15() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is shared.
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public LongAttributeCallbackSupplier15(int i) {}
}
