/*
 * Supplier whose get returns a newly created ClusterInfoMapping.DelegatedLongAttributeCallback on
 * each call and keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier36 implements Supplier {
    public LongAttributeCallbackSupplier36() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public LongAttributeCallbackSupplier36(int i) {}
}
