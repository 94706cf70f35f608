/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, with none
 * cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e04 implements Supplier {
  public e04() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedIntegerAttributeCallback(); }

  public e04(int variant) {}
}
