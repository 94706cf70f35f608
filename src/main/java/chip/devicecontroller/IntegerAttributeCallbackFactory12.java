/*
 * Supplies a brand-new DelegatedIntegerAttributeCallback per get() call rather than a cached one;
 * the int constructor argument is ignored entirely.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory12 implements Supplier {
  public IntegerAttributeCallbackFactory12() {}

  public IntegerAttributeCallbackFactory12(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
