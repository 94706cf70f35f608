/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedGeneralDiagnosticsClusterActiveNetworkFaultsAttributeCallback on
 * every get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e83 implements Supplier {
  public e83() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedGeneralDiagnosticsClusterActiveNetworkFaultsAttributeCallback(); }

  public e83(int variant) {}
}
