/*
 * Supplier whose get builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each
 * call, so callers never share a callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedIntegerAttributeCallback instance.
 */
public final class ua2 implements Supplier {
    public ua2() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public ua2(int i) {}
}
