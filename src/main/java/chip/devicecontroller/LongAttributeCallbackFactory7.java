/*
 * Creates a separate DelegatedLongAttributeCallback on every get() call, so no two callers share
 * one; the int argument goes unused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackFactory7 implements Supplier {
  public LongAttributeCallbackFactory7() {}

  public LongAttributeCallbackFactory7(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
