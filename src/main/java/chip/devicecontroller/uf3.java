/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt8uAttributeCallback on each call, so
 * separate callers never share a callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedUnitTestingClusterNullableInt8uAttributeCallback instance.
 */
public final class uf3 implements Supplier {
    public uf3() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt8uAttributeCallback();
    }

    public uf3(int i) {}
}
