/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedRadonConcentrationMeasurementClusterAttributeListAttributeCallback
 * on each call, so separate callers never share one returned callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedRadonConcentrationMeasurementClusterAttributeListAttributeCallback instance.
 */
public final class ud3 implements Supplier {
    public ud3() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedRadonConcentrationMeasurementClusterAttributeListAttributeCallback();
    }

    public ud3(int i) {}
}
