/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get() call, so each caller gets its
 * own callback, returned as Object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplier322 implements Supplier {
  public IntegerAttributeCallbackSupplier322() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplier322(int i) {}
}
