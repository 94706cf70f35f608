/*
 * Supplier whose get returns a new ClusterInfoMapping.DelegatedCharStringAttributeCallback on each
 * call and keeps no state between calls or between instances.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class CharStringAttributeCallbackSupplier11 implements Supplier {
    public CharStringAttributeCallbackSupplier11() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
    }

    public CharStringAttributeCallbackSupplier11(int i) {}
}
