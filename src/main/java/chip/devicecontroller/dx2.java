/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, with none
 * cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class dx2 implements Supplier {
  public dx2() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedLongAttributeCallback(); }

  public dx2(int variant) {}
}
