/*
 * Builds a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, returned as
 * Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier implements Supplier {
    public LongAttributeCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public LongAttributeCallbackSupplier(int i) {}
}
