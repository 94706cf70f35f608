/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, so separate
 * callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t91 implements Supplier<Object> {
  public t91() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public t91(int i) {}
}
