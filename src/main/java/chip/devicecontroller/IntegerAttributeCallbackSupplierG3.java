/*
 * Supplies a fresh DelegatedIntegerAttributeCallback on each get call, so no callback object is
 * ever handed to two callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierG3 implements Supplier {
  public IntegerAttributeCallbackSupplierG3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierG3(int i) {}
}
