/*
 * Returns a freshly built DelegatedIntegerAttributeCallback from each get() call, never a shared
 * instance; the int argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory7 implements Supplier {
  public IntegerAttributeCallbackFactory7() {}

  public IntegerAttributeCallbackFactory7(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
