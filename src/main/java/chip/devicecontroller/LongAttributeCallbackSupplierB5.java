/*
 * Every get call builds a fresh DelegatedLongAttributeCallback, and the supplier holds no fields,
 * so it is reusable.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplierB5 implements Supplier {
  public LongAttributeCallbackSupplierB5() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplierB5(int i) {}
}
