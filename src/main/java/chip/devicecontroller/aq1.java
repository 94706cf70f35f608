/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class aq1 implements Supplier {
  public aq1() {}

  public aq1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
