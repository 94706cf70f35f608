/*
 * Supplies a new ClusterInfoMapping.DelegatedGroupsClusterAttributeListAttributeCallback on every
 * get call, so no instance is reused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class dw1 implements Supplier {
  public dw1() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedGroupsClusterAttributeListAttributeCallback(); }

  public dw1(int variant) {}
}
