/*
 * Supplies a fresh ClusterInfoMapping.DelegatedEnergyEvseClusterBatteryCapacityAttributeCallback
 * on each get call, so callers never receive a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class wz1 implements Supplier {
    public wz1() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedEnergyEvseClusterBatteryCapacityAttributeCallback();
    }

    public wz1(int i) {}
}
