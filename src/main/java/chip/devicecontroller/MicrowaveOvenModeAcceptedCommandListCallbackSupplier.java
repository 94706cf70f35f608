package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new microwave oven mode accepted command list attribute callback. Closes over nothing.
 */
public final class MicrowaveOvenModeAcceptedCommandListCallbackSupplier implements Supplier {
    public MicrowaveOvenModeAcceptedCommandListCallbackSupplier() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never return the same instance to
        // different readers.
        return new ClusterInfoMapping.DelegatedMicrowaveOvenModeClusterAcceptedCommandListAttributeCallback();
    }

    public MicrowaveOvenModeAcceptedCommandListCallbackSupplier(int i) {}
}
