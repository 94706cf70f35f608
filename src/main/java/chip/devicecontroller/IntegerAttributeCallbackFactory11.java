/*
 * Creates a separate DelegatedIntegerAttributeCallback on every get() call, so no two callers
 * share one; the int constructor argument goes unused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory11 implements Supplier {
  public IntegerAttributeCallbackFactory11() {}

  public IntegerAttributeCallbackFactory11(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
