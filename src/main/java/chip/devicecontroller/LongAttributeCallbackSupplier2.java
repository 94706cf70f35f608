/*
 * Returns a new ClusterInfoMapping.DelegatedLongAttributeCallback on each get(), so every request
 * gets its own callback, and nothing is cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier2 implements Supplier {
    public LongAttributeCallbackSupplier2() {}

    public LongAttributeCallbackSupplier2(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }
}
