/*
 * Every get call returns a freshly constructed DelegatedBooleanAttributeCallback, so callers never
 * receive a shared callback instance from this supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BooleanAttributeCallbackSupplierB2 implements Supplier {
  public BooleanAttributeCallbackSupplierB2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public BooleanAttributeCallbackSupplierB2(int i) {}
}
