/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, so separate
 * callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t82 implements Supplier<Object> {
  public t82() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public t82(int i) {}
}
