/*
 * Supplier that returns a new
 * DelegatedLaundryDryerControlsClusterAcceptedCommandListAttributeCallback on every get, so
 * callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class f52
implements Supplier {
    public f52() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLaundryDryerControlsClusterAcceptedCommandListAttributeCallback();
    }

    public f52(int n) {
    }
}
