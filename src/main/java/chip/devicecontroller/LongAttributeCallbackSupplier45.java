/*
 * Supplier whose get returns a newly created ClusterInfoMapping.DelegatedLongAttributeCallback on
 * each call and keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier45 implements Supplier {
    public LongAttributeCallbackSupplier45() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public LongAttributeCallbackSupplier45(int i) {}
}
