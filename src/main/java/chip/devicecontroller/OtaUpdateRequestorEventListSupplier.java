/*
 * Supplies a new DelegatedOtaSoftwareUpdateRequestorClusterEventListAttributeCallback on every
 * get() call, so each caller receives its own callback object, and the supplier holds no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class OtaUpdateRequestorEventListSupplier implements Supplier {
    public OtaUpdateRequestorEventListSupplier() {}

    public OtaUpdateRequestorEventListSupplier(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedOtaSoftwareUpdateRequestorClusterEventListAttributeCallback();
    }
}
