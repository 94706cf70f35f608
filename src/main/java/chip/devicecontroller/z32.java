/*
 * Supplies a new DelegatedEnergyEvseModeClusterEventListAttributeCallback, typed as the
 * EnergyEvseModeCluster event-list callback interface, on every get call, giving each caller a
 * distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z32 implements Supplier<ChipClusters.EnergyEvseModeCluster.EventListAttributeCallback> {
    public z32() {}

    public z32(int i) {}

    @Override
    public final ChipClusters.EnergyEvseModeCluster.EventListAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedEnergyEvseModeClusterEventListAttributeCallback();
    }
}
