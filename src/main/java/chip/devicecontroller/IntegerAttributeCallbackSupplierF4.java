/*
 * Each get call creates and returns a new DelegatedIntegerAttributeCallback, and the supplier
 * keeps no fields, so concurrent callers share nothing.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierF4 implements Supplier {
  public IntegerAttributeCallbackSupplierF4() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierF4(int i) {}
}
