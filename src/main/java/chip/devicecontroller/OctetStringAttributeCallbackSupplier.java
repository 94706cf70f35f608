/*
 * Builds a new ClusterInfoMapping.DelegatedOctetStringAttributeCallback on every get call,
 * returned as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class OctetStringAttributeCallbackSupplier implements Supplier {
    public OctetStringAttributeCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedOctetStringAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public OctetStringAttributeCallbackSupplier(int i) {}
}
