/*
 * Supplies a fresh DelegatedLongAttributeCallback per get call, and the supplier stores no state,
 * so one instance serves every request.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplierE3 implements Supplier {
  public LongAttributeCallbackSupplierE3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplierE3(int i) {}
}
