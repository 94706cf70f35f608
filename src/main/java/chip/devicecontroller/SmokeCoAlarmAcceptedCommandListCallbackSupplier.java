package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new smoke CO alarm accepted command list attribute callback. Closes over nothing.
 */
public final class SmokeCoAlarmAcceptedCommandListCallbackSupplier implements Supplier {
    public SmokeCoAlarmAcceptedCommandListCallbackSupplier() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is shared between separate
        // callers.
        return new ClusterInfoMapping.DelegatedSmokeCoAlarmClusterAcceptedCommandListAttributeCallback();
    }

    public SmokeCoAlarmAcceptedCommandListCallbackSupplier(int i) {}
}
