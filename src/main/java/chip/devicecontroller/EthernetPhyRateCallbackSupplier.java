/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedEthernetNetworkDiagnosticsClusterPHYRateAttributeCallback on each
 * get call, so no two callers ever share one callback object between them.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class EthernetPhyRateCallbackSupplier implements Supplier {
  public EthernetPhyRateCallbackSupplier() {}

  public EthernetPhyRateCallbackSupplier(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEthernetNetworkDiagnosticsClusterPHYRateAttributeCallback();
  }
}
