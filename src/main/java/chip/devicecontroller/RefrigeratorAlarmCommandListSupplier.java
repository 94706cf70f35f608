/*
 * Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedRefrigeratorAlarmClusterGeneratedCommandListAttributeCallback on
 * each call, so repeated calls never return the same object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class RefrigeratorAlarmCommandListSupplier implements Supplier {
    public RefrigeratorAlarmCommandListSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedRefrigeratorAlarmClusterGeneratedCommandListAttributeCallback();
    }

    public RefrigeratorAlarmCommandListSupplier(int i) {}
}
