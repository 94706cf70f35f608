/*
 * Supplier whose get returns a newly created ClusterInfoMapping.DelegatedIntegerAttributeCallback
 * on each call and keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplier47 implements Supplier {
    public IntegerAttributeCallbackSupplier47() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public IntegerAttributeCallbackSupplier47(int i) {}
}
