/*
 * Supplies a new DelegatedSwitchClusterGeneratedCommandListAttributeCallback, typed as the
 * SwitchCluster generated-command-list callback interface, on every get call, so each call yields
 * a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z34 implements Supplier<ChipClusters.SwitchCluster.GeneratedCommandListAttributeCallback> {
    public z34() {}

    public z34(int i) {}

    @Override
    public final ChipClusters.SwitchCluster.GeneratedCommandListAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedSwitchClusterGeneratedCommandListAttributeCallback();
    }
}
