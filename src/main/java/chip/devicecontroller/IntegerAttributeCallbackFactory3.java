/*
 * Returns a freshly built DelegatedIntegerAttributeCallback from each get() call, never a shared
 * instance; the int argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory3 implements Supplier {
  public IntegerAttributeCallbackFactory3() {}

  public IntegerAttributeCallbackFactory3(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
