/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get() call, typed as
 * Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class IntegerAttributeCallbackSupplierA6 implements Supplier {
  public IntegerAttributeCallbackSupplierA6() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierA6(int i) {}
}
