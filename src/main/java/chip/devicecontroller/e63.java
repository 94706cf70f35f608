/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, with none
 * cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e63 implements Supplier {
  public e63() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedLongAttributeCallback(); }

  public e63(int variant) {}
}
