/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedThreadNetworkDiagnosticsClusterGeneratedCommandListAttributeCallback
 * on every get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class dx0 implements Supplier {
  public dx0() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedThreadNetworkDiagnosticsClusterGeneratedCommandListAttributeCallback(); }

  public dx0(int variant) {}
}
