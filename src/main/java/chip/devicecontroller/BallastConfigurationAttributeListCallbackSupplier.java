package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new ballast configuration attribute list callback. Closes over nothing.
 */
public final class BallastConfigurationAttributeListCallbackSupplier implements Supplier {
    public BallastConfigurationAttributeListCallbackSupplier() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is shared between separate
        // callers.
        return new ClusterInfoMapping.DelegatedBallastConfigurationClusterAttributeListAttributeCallback();
    }

    public BallastConfigurationAttributeListCallbackSupplier(int i) {}
}
