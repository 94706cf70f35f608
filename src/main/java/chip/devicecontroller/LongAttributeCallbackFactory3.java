/*
 * Creates a separate DelegatedLongAttributeCallback on every get() call, so no two callers share
 * one; the int argument goes unused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackFactory3 implements Supplier {
  public LongAttributeCallbackFactory3() {}

  public LongAttributeCallbackFactory3(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
