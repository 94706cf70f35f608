/*
 * Supplies a new DelegatedLongAttributeCallback on every get() call, so callers never share one;
 * the int argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackFactory5 implements Supplier {
  public LongAttributeCallbackFactory5() {}

  public LongAttributeCallbackFactory5(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
