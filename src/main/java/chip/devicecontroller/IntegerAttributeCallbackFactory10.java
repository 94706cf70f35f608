/*
 * Returns a freshly built DelegatedIntegerAttributeCallback from each get() call, never a shared
 * instance; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory10 implements Supplier {
  public IntegerAttributeCallbackFactory10() {}

  public IntegerAttributeCallbackFactory10(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
