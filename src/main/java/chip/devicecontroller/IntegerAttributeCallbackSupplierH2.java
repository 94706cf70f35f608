/*
 * Every get call returns a newly built DelegatedIntegerAttributeCallback, and the supplier stores
 * nothing, so it can be reused without any setup.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierH2 implements Supplier {
  public IntegerAttributeCallbackSupplierH2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierH2(int i) {}
}
