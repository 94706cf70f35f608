/*
 * Builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, returned as
 * Object through the raw Supplier interface.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierEleven implements Supplier {
    public IntegerAttributeCallbackSupplierEleven() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public IntegerAttributeCallbackSupplierEleven(int i) {}
}
