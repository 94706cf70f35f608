/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on each get call, so two
 * callers never receive the same callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier42 implements Supplier {
  public LongAttributeCallbackSupplier42() {}

  public LongAttributeCallbackSupplier42(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
