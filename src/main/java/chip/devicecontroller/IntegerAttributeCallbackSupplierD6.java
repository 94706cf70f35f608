/*
 * Supplies a new DelegatedIntegerAttributeCallback per get call, and the supplier holds no state,
 * so one instance serves every request.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierD6 implements Supplier {
  public IntegerAttributeCallbackSupplierD6() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierD6(int i) {}
}
