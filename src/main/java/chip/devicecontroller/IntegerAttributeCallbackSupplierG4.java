/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get() call, typed as
 * Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class IntegerAttributeCallbackSupplierG4 implements Supplier {
  public IntegerAttributeCallbackSupplierG4() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierG4(int i) {}
}
