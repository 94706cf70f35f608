/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, with none
 * cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e62 implements Supplier {
  public e62() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedIntegerAttributeCallback(); }

  public e62(int variant) {}
}
