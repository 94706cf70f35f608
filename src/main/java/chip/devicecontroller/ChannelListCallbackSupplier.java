package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new channel list attribute callback. Closes over nothing.
 */
public final class ChannelListCallbackSupplier implements Supplier {
    public ChannelListCallbackSupplier() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never share one.
        return new ClusterInfoMapping.DelegatedChannelClusterChannelListAttributeCallback();
    }

    public ChannelListCallbackSupplier(int i) {}
}
