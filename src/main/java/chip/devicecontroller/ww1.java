/*
 * Supplies a fresh
 * ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMinConstTempAttributeCallback on
 * each get call, so callers never receive a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ww1 implements Supplier {
    public ww1() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMinConstTempAttributeCallback();
    }

    public ww1(int i) {}
}
