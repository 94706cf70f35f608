/*
 * Supplies a new DelegatedLongAttributeCallback on every get() call, so callers never share one;
 * the int argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackFactory1 implements Supplier {
  public LongAttributeCallbackFactory1() {}

  public LongAttributeCallbackFactory1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
