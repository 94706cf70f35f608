/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get() call, typed as
 * Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class IntegerAttributeCallbackSupplierD7 implements Supplier {
  public IntegerAttributeCallbackSupplierD7() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierD7(int i) {}
}
