/*
 * Supplies a new DelegatedFloatAttributeCallback on every get() call, and callers receive it as
 * Object and must cast.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class FloatAttributeCallbackSupplier7 implements Supplier {
  public FloatAttributeCallbackSupplier7() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedFloatAttributeCallback();
  }

  public FloatAttributeCallbackSupplier7(int i) {}
}
