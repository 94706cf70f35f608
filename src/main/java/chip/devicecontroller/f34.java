/*
 * Supplier that returns a new DelegatedMessagesClusterAcceptedCommandListAttributeCallback on
 * every get, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class f34
implements Supplier {
    public f34() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedMessagesClusterAcceptedCommandListAttributeCallback();
    }

    public f34(int n) {
    }
}
