/*
 * Creates a new DelegatedIntegerAttributeCallback on every get call, so each requester receives a
 * distinct callback and this class keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierI2 implements Supplier {
  public IntegerAttributeCallbackSupplierI2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierI2(int i) {}
}
