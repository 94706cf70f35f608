/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on each get call, so two
 * callers never receive the same callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier12 implements Supplier {
  public LongAttributeCallbackSupplier12() {}

  public LongAttributeCallbackSupplier12(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
