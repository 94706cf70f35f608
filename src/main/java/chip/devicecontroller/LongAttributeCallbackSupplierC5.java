/*
 * Returns a newly constructed DelegatedLongAttributeCallback from each get call, and nothing is
 * cached between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplierC5 implements Supplier {
  public LongAttributeCallbackSupplierC5() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplierC5(int i) {}
}
