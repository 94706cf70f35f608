/*
 * Supplies a new DelegatedPumpConfigurationAndControlClusterGeneratedCommandListAttributeCallback,
 * typed as the PumpConfigurationAndControlCluster generated-command-list callback interface, on
 * every get call, so each call yields a distinct instance of it.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yx1 implements Supplier<ChipClusters.PumpConfigurationAndControlCluster.GeneratedCommandListAttributeCallback> {
    public yx1() {}

    public yx1(int i) {}

    @Override
    public final ChipClusters.PumpConfigurationAndControlCluster.GeneratedCommandListAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterGeneratedCommandListAttributeCallback();
    }
}
