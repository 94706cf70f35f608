/*
 * Supplies a new DelegatedEnergyEvseClusterStateOfChargeAttributeCallback on each get call, never
 * a shared one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class uz1 implements Supplier {
    public uz1() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedEnergyEvseClusterStateOfChargeAttributeCallback();
    }

    public uz1(int i) {
    }
}
