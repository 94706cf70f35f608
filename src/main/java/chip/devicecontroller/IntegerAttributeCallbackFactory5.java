/*
 * Supplies a brand-new DelegatedIntegerAttributeCallback per get() call rather than a cached one;
 * the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory5 implements Supplier {
  public IntegerAttributeCallbackFactory5() {}

  public IntegerAttributeCallbackFactory5(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
