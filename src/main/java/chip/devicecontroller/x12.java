/*
 * Supplies a fresh
 * ClusterInfoMapping.DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterOnModeAttributeCallback
 * on each get call, so callers never receive one shared callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class x12 implements Supplier {
    public x12() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterOnModeAttributeCallback();
    }

    public x12(int i) {}
}
