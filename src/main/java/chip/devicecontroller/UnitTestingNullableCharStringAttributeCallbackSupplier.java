/*
 * Supplies a new ClusterInfoMapping.DelegatedUnitTestingClusterNullableCharStringAttributeCallback
 * on every get() call, typed as Object because Supplier is used raw, so callers cast it.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class UnitTestingNullableCharStringAttributeCallbackSupplier implements Supplier {
  public UnitTestingNullableCharStringAttributeCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableCharStringAttributeCallback();
  }

  public UnitTestingNullableCharStringAttributeCallbackSupplier(int i) {}
}
