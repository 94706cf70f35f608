/*
 * Supplies a new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt24sAttributeCallback on
 * every get() call, typed as Object because Supplier is used raw, so callers cast it.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class UnitTestingNullableInt24sAttributeCallbackSupplier implements Supplier {
  public UnitTestingNullableInt24sAttributeCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt24sAttributeCallback();
  }

  public UnitTestingNullableInt24sAttributeCallbackSupplier(int i) {}
}
