/*
 * Supplies a brand-new DelegatedIntegerAttributeCallback per get() call rather than a cached one;
 * the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory9 implements Supplier {
  public IntegerAttributeCallbackFactory9() {}

  public IntegerAttributeCallbackFactory9(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
