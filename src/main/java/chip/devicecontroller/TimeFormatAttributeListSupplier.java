/*
 * Supplier whose get returns a new
 * ClusterInfoMapping.DelegatedTimeFormatLocalizationClusterAttributeListAttributeCallback on each
 * call and keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class TimeFormatAttributeListSupplier implements Supplier {
    public TimeFormatAttributeListSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedTimeFormatLocalizationClusterAttributeListAttributeCallback();
    }

    public TimeFormatAttributeListSupplier(int i) {}
}
