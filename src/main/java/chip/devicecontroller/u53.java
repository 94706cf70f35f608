/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedBooleanStateClusterAttributeListAttributeCallback on each call, so
 * separate callers never share a callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedBooleanStateClusterAttributeListAttributeCallback instance.
 */
public final class u53 implements Supplier {
    public u53() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedBooleanStateClusterAttributeListAttributeCallback();
    }

    public u53(int i) {}
}
