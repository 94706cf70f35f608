/*
 * Supplier whose get returns a newly created ClusterInfoMapping.DelegatedIntegerAttributeCallback
 * on each call and keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplier86 implements Supplier {
    public IntegerAttributeCallbackSupplier86() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public IntegerAttributeCallbackSupplier86(int i) {}
}
