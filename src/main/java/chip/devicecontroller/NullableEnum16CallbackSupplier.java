package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new unit testing nullable enum16 attribute callback. Closes over nothing.
 */
public final class NullableEnum16CallbackSupplier implements Supplier {
    public NullableEnum16CallbackSupplier() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is shared between callers.
        return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableEnum16AttributeCallback();
    }

    public NullableEnum16CallbackSupplier(int i) {}
}
