/*
 * Supplies a new DelegatedEnergyEvseClusterVehicleIDAttributeCallback, typed as the
 * EnergyEvseCluster VehicleID callback interface, on every get call, giving each caller a distinct
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yz1 implements Supplier<ChipClusters.EnergyEvseCluster.VehicleIDAttributeCallback> {
    public yz1() {}

    public yz1(int i) {}

    @Override
    public final ChipClusters.EnergyEvseCluster.VehicleIDAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedEnergyEvseClusterVehicleIDAttributeCallback();
    }
}
