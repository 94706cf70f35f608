/*
 * Builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, returned as
 * Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierSeven implements Supplier {
    public IntegerAttributeCallbackSupplierSeven() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public IntegerAttributeCallbackSupplierSeven(int i) {}
}
