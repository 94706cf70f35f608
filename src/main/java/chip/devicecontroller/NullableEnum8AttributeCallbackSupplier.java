/*
 * Each get() call returns a new
 * ClusterInfoMapping.DelegatedUnitTestingClusterNullableEnum8AttributeCallback, so no instance is
 * shared. Constructors store no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class NullableEnum8AttributeCallbackSupplier implements Supplier {
  public NullableEnum8AttributeCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableEnum8AttributeCallback();
  }

  public NullableEnum8AttributeCallbackSupplier(int i) {}
}
