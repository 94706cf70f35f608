/*
 * Supplier whose get builds a new ClusterInfoMapping.DelegatedCharStringAttributeCallback on each
 * call, so callers never share a callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedCharStringAttributeCallback instance.
 */
public final class u61 implements Supplier {
    public u61() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
    }

    public u61(int i) {}
}
