/*
 * Supplies a new
 * DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterGeneratedCommandListAttributeCallback,
 * typed as the RefrigeratorAndTemperatureControlledCabinetModeCluster generated-command-list
 * callback interface, on every get call, so each call yields a distinct instance and callers do
 * not share callback state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z12 implements Supplier<ChipClusters.RefrigeratorAndTemperatureControlledCabinetModeCluster.GeneratedCommandListAttributeCallback> {
    public z12() {}

    public z12(int i) {}

    @Override
    public final ChipClusters.RefrigeratorAndTemperatureControlledCabinetModeCluster.GeneratedCommandListAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterGeneratedCommandListAttributeCallback();
    }
}
