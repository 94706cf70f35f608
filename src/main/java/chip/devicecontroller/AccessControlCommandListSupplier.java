/*
 * Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedAccessControlClusterGeneratedCommandListAttributeCallback on each
 * call, so repeated calls return distinct callback objects.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class AccessControlCommandListSupplier implements Supplier {
    public AccessControlCommandListSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedAccessControlClusterGeneratedCommandListAttributeCallback();
    }

    public AccessControlCommandListSupplier(int i) {}
}
