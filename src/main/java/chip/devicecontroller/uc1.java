/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedRelativeHumidityMeasurementClusterAttributeListAttributeCallback on
 * each call, so separate callers never share one returned callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedRelativeHumidityMeasurementClusterAttributeListAttributeCallback instance.
 */
public final class uc1 implements Supplier {
    public uc1() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedRelativeHumidityMeasurementClusterAttributeListAttributeCallback();
    }

    public uc1(int i) {}
}
