/*
 * Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedContentControlClusterAcceptedCommandListAttributeCallback each time
 * it is called, so every caller receives its own callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ContentControlAcceptedCommandListSupplier implements Supplier {
    public ContentControlAcceptedCommandListSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedContentControlClusterAcceptedCommandListAttributeCallback();
    }

    public ContentControlAcceptedCommandListSupplier(int i) {}
}
