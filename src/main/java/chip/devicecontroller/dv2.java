/*
 * Supplies a new ClusterInfoMapping.DelegatedOperationalCredentialsClusterNOCsAttributeCallback on
 * every get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class dv2 implements Supplier {
  public dv2() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedOperationalCredentialsClusterNOCsAttributeCallback(); }

  public dv2(int variant) {}
}
