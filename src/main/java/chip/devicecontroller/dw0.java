/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, with none
 * cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class dw0 implements Supplier {
  public dw0() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedLongAttributeCallback(); }

  public dw0(int variant) {}
}
