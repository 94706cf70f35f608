package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new basic information accepted command list attribute callback. Closes over nothing.
 */
public final class BasicInformationAcceptedCommandListCallbackSupplier implements Supplier {
    public BasicInformationAcceptedCommandListCallbackSupplier() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never return the same instance to
        // different readers.
        return new ClusterInfoMapping.DelegatedBasicInformationClusterAcceptedCommandListAttributeCallback();
    }

    public BasicInformationAcceptedCommandListCallbackSupplier(int i) {}
}
