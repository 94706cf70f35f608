/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never share an
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ib1 implements Supplier {
  public ib1() {}

  // The int argument is unused.
  public ib1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
