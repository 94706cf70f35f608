/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, with none
 * cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class dv1 implements Supplier {
  public dv1() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedLongAttributeCallback(); }

  public dv1(int variant) {}
}
