/*
 * Supplier whose get builds a new ClusterInfoMapping.DelegatedLongAttributeCallback on each call,
 * so callers never share a callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedLongAttributeCallback instance.
 */
public final class u43 implements Supplier {
    public u43() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public u43(int i) {}
}
