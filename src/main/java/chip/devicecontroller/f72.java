/*
 * Supplier that returns a new
 * DelegatedOtaSoftwareUpdateRequestorClusterAttributeListAttributeCallback on every get, so
 * callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class f72
implements Supplier {
    public f72() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedOtaSoftwareUpdateRequestorClusterAttributeListAttributeCallback();
    }

    public f72(int n) {
    }
}
