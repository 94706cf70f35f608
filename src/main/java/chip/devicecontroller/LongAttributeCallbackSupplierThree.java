/*
 * Builds a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, returned as
 * Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplierThree implements Supplier {
    public LongAttributeCallbackSupplierThree() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public LongAttributeCallbackSupplierThree(int i) {}
}
