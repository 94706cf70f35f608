package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new unit testing nullable int56u attribute callback. Closes over nothing.
 */
public final class NullableInt56uCallbackSupplier implements Supplier {
    public NullableInt56uCallbackSupplier() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never return the same instance.
        return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt56uAttributeCallback();
    }

    public NullableInt56uCallbackSupplier(int i) {}
}
