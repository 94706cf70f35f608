/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class as0 implements Supplier {
  public as0() {}

  public as0(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
