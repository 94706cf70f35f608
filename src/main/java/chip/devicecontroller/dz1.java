/*
 * Supplies a new ClusterInfoMapping.DelegatedEnergyEvseClusterStateAttributeCallback on every get
 * call, so no instance is reused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class dz1 implements Supplier {
  public dz1() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedEnergyEvseClusterStateAttributeCallback(); }

  public dz1(int variant) {}
}
