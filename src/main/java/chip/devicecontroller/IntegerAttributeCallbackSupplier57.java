/*
 * Supplier whose get returns a newly created ClusterInfoMapping.DelegatedIntegerAttributeCallback
 * on each call and keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplier57 implements Supplier {
    public IntegerAttributeCallbackSupplier57() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public IntegerAttributeCallbackSupplier57(int i) {}
}
