/*
 * Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedEnergyEvseClusterAcceptedCommandListAttributeCallback on each call,
 * giving every caller a distinct callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class EnergyEvseAcceptedCommandListSupplier implements Supplier {
    public EnergyEvseAcceptedCommandListSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedEnergyEvseClusterAcceptedCommandListAttributeCallback();
    }

    public EnergyEvseAcceptedCommandListSupplier(int i) {}
}
