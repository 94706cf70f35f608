/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on each get() call, typed as
 * Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class LongAttributeCallbackSupplierA5 implements Supplier {
  public LongAttributeCallbackSupplierA5() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplierA5(int i) {}
}
