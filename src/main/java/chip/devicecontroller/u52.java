/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedApplicationBasicClusterEventListAttributeCallback on each call, so
 * separate callers never share a callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedApplicationBasicClusterEventListAttributeCallback instance.
 */
public final class u52 implements Supplier {
    public u52() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedApplicationBasicClusterEventListAttributeCallback();
    }

    public u52(int i) {}
}
