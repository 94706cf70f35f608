/*
 * Builds a new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt48sAttributeCallback on
 * every get call, returned as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class UnitTestingNullableInt48sCallbackSupplier implements Supplier {
    public UnitTestingNullableInt48sCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt48sAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public UnitTestingNullableInt48sCallbackSupplier(int i) {}
}
