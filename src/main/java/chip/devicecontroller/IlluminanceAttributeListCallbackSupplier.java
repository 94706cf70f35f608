/*
 * Builds a new
 * ClusterInfoMapping.DelegatedIlluminanceMeasurementClusterAttributeListAttributeCallback on every
 * get call, returned as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IlluminanceAttributeListCallbackSupplier implements Supplier {
    public IlluminanceAttributeListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedIlluminanceMeasurementClusterAttributeListAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public IlluminanceAttributeListCallbackSupplier(int i) {}
}
