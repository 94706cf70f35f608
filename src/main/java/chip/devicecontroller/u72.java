/*
 * Supplier whose get builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each
 * call, so callers never share a callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedIntegerAttributeCallback instance.
 */
public final class u72 implements Supplier {
    public u72() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public u72(int i) {}
}
