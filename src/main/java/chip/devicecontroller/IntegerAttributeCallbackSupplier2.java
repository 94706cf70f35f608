/*
 * Returns a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get(), so every
 * request gets its own callback object, and nothing is cached between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplier2 implements Supplier {
    public IntegerAttributeCallbackSupplier2() {}

    public IntegerAttributeCallbackSupplier2(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }
}
