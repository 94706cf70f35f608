package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new ozone concentration measurement attribute list callback. Closes over nothing.
 */
public final class OzoneAttributeListCallbackSupplier implements Supplier {
    public OzoneAttributeListCallbackSupplier() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is shared between callers.
        return new ClusterInfoMapping.DelegatedOzoneConcentrationMeasurementClusterAttributeListAttributeCallback();
    }

    public OzoneAttributeListCallbackSupplier(int i) {}
}
