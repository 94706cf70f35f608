/*
 * Supplies a new DelegatedOvenModeClusterStartUpModeAttributeCallback, typed as the
 * OvenModeCluster StartUpMode callback interface, on every get call, giving each caller a distinct
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z41 implements Supplier<ChipClusters.OvenModeCluster.StartUpModeAttributeCallback> {
    public z41() {}

    public z41(int i) {}

    @Override
    public final ChipClusters.OvenModeCluster.StartUpModeAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedOvenModeClusterStartUpModeAttributeCallback();
    }
}
