/*
 * Returns a newly constructed DelegatedIntegerAttributeCallback from each get call, so separate
 * callers never end up sharing one callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierC6 implements Supplier {
  public IntegerAttributeCallbackSupplierC6() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierC6(int i) {}
}
