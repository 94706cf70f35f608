/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, with none
 * cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class dw2 implements Supplier {
  public dw2() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedIntegerAttributeCallback(); }

  public dw2(int variant) {}
}
