package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new barrier control attribute list callback. Closes over nothing.
 */
public final class BarrierControlAttributeListCallbackSupplier implements Supplier {
    public BarrierControlAttributeListCallbackSupplier() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is shared between callers.
        return new ClusterInfoMapping.DelegatedBarrierControlClusterAttributeListAttributeCallback();
    }

    public BarrierControlAttributeListCallbackSupplier(int i) {}
}
