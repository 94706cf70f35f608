/*
 * Returns a freshly built DelegatedLongAttributeCallback from each get() call, never a shared
 * instance; the int argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackFactory2 implements Supplier {
  public LongAttributeCallbackFactory2() {}

  public LongAttributeCallbackFactory2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
