/*
 * Each get call creates its own DelegatedLongAttributeCallback, so separate requests always
 * receive distinct callback objects.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplierD4 implements Supplier {
  public LongAttributeCallbackSupplierD4() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplierD4(int i) {}
}
