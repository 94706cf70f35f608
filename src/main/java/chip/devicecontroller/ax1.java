/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ax1 implements Supplier {
  public ax1() {}

  public ax1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
