/*
 * Supplies a new DelegatedPumpConfigurationAndControlClusterMaxConstTempAttributeCallback, typed
 * as the PumpConfigurationAndControlCluster MaxConstTemp callback interface, on every get call, so
 * each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yw1 implements Supplier<ChipClusters.PumpConfigurationAndControlCluster.MaxConstTempAttributeCallback> {
    public yw1() {}

    public yw1(int i) {}

    @Override
    public final ChipClusters.PumpConfigurationAndControlCluster.MaxConstTempAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMaxConstTempAttributeCallback();
    }
}
