/*
 * Supplies a new ClusterInfoMapping.DelegatedFloatAttributeCallback on each get() call, typed as
 * Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class FloatAttributeCallbackSupplier9 implements Supplier {
  public FloatAttributeCallbackSupplier9() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedFloatAttributeCallback();
  }

  public FloatAttributeCallbackSupplier9(int i) {}
}
