/*
 * Supplier whose get returns a newly created ClusterInfoMapping.DelegatedFloatAttributeCallback on
 * each call and keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class FloatAttributeCallbackSupplier6 implements Supplier {
    public FloatAttributeCallbackSupplier6() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedFloatAttributeCallback();
    }

    public FloatAttributeCallbackSupplier6(int i) {}
}
