/*
 * Supplier whose get returns a newly created ClusterInfoMapping.DelegatedIntegerAttributeCallback
 * on each call and keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplier38 implements Supplier {
    public IntegerAttributeCallbackSupplier38() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public IntegerAttributeCallbackSupplier38(int i) {}
}
