/*
 * Creates a separate DelegatedIntegerAttributeCallback on every get() call, so no two callers
 * share one; the int argument goes unused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory8 implements Supplier {
  public IntegerAttributeCallbackFactory8() {}

  public IntegerAttributeCallbackFactory8(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
