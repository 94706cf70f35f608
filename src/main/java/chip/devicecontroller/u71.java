/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedContentLauncherClusterEventListAttributeCallback on each call, so
 * separate callers never share a callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedContentLauncherClusterEventListAttributeCallback instance.
 */
public final class u71 implements Supplier {
    public u71() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedContentLauncherClusterEventListAttributeCallback();
    }

    public u71(int i) {}
}
