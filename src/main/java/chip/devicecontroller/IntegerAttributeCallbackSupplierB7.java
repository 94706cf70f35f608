/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get() call, typed as
 * Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class IntegerAttributeCallbackSupplierB7 implements Supplier {
  public IntegerAttributeCallbackSupplierB7() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierB7(int i) {}
}
