/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedMediaPlaybackClusterAcceptedCommandListAttributeCallback on each
 * call, so separate callers never share one callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedMediaPlaybackClusterAcceptedCommandListAttributeCallback instance.
 */
public final class ue3 implements Supplier {
    public ue3() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedMediaPlaybackClusterAcceptedCommandListAttributeCallback();
    }

    public ue3(int i) {}
}
