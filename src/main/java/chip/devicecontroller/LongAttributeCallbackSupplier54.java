/*
 * Supplies a new DelegatedLongAttributeCallback on every get call, so callers never share one
 * callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier54 implements Supplier {
  public LongAttributeCallbackSupplier54() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplier54(int i) {}
}
