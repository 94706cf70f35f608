/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on each get() call, typed as
 * Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class LongAttributeCallbackSupplierB6 implements Supplier {
  public LongAttributeCallbackSupplierB6() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplierB6(int i) {}
}
