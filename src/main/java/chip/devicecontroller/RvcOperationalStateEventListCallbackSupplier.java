/*
 * Builds a new ClusterInfoMapping.DelegatedRvcOperationalStateClusterEventListAttributeCallback on
 * every get call, returned as Object through the raw Supplier interface.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class RvcOperationalStateEventListCallbackSupplier implements Supplier {
    public RvcOperationalStateEventListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedRvcOperationalStateClusterEventListAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public RvcOperationalStateEventListCallbackSupplier(int i) {}
}
