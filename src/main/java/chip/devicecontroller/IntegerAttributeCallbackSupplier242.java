/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get() call, so each caller gets its
 * own callback, returned as Object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplier242 implements Supplier {
  public IntegerAttributeCallbackSupplier242() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplier242(int i) {}
}
