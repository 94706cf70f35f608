/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; the int constructor ignores
 * its argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierD4 implements Supplier {
  public IntegerAttributeCallbackSupplierD4() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierD4(int i) {}
}
