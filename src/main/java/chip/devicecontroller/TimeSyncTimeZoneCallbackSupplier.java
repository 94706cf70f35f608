/*
 * Builds a new ClusterInfoMapping.DelegatedTimeSynchronizationClusterTimeZoneAttributeCallback on
 * every get call, returned as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class TimeSyncTimeZoneCallbackSupplier implements Supplier {
    public TimeSyncTimeZoneCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedTimeSynchronizationClusterTimeZoneAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public TimeSyncTimeZoneCallbackSupplier(int i) {}
}
