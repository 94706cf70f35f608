/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, so separate
 * callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class sz0 implements Supplier<Object> {
  public sz0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public sz0(int i) {}
}
