/*
 * Returns a new ClusterInfoMapping.DelegatedFloatAttributeCallback on each get(), so every request
 * gets its own callback, and nothing is cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class FloatAttributeCallbackSupplier implements Supplier {
    public FloatAttributeCallbackSupplier() {}

    public FloatAttributeCallbackSupplier(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedFloatAttributeCallback();
    }
}
