/*
 * Supplies a new DelegatedThreadNetworkDiagnosticsClusterWeightingAttributeCallback on every get
 * call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ay0 implements Supplier {
  public ay0() {}

  public ay0(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedThreadNetworkDiagnosticsClusterWeightingAttributeCallback();
  }
}
