/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterReactivePowerAttributeCallback on
 * each call, so separate callers never share one returned callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedElectricalPowerMeasurementClusterReactivePowerAttributeCallback instance.
 */
public final class ud0 implements Supplier {
    public ud0() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterReactivePowerAttributeCallback();
    }

    public ud0(int i) {}
}
