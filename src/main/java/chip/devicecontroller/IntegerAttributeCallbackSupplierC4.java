/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; the int constructor ignores
 * its argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierC4 implements Supplier {
  public IntegerAttributeCallbackSupplierC4() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierC4(int i) {}
}
