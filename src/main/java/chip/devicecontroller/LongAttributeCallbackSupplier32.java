/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on each get call, so two
 * callers never receive the same callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier32 implements Supplier {
  public LongAttributeCallbackSupplier32() {}

  public LongAttributeCallbackSupplier32(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
