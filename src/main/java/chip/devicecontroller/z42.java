/*
 * Supplies a new DelegatedLaundryDryerControlsClusterSupportedDrynessLevelsAttributeCallback,
 * typed as the LaundryDryerControlsCluster SupportedDrynessLevels callback interface, on every get
 * call, so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z42 implements Supplier<ChipClusters.LaundryDryerControlsCluster.SupportedDrynessLevelsAttributeCallback> {
    public z42() {}

    public z42(int i) {}

    @Override
    public final ChipClusters.LaundryDryerControlsCluster.SupportedDrynessLevelsAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedLaundryDryerControlsClusterSupportedDrynessLevelsAttributeCallback();
    }
}
