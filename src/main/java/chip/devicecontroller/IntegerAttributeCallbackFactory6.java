/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get() call, so callers never share
 * one; the int argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory6 implements Supplier {
  public IntegerAttributeCallbackFactory6() {}

  public IntegerAttributeCallbackFactory6(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
