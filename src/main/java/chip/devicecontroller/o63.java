/*
 * Returns a newly created DelegatedEthernetNetworkDiagnosticsClusterAttributeListAttributeCallback
 * on every get call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o63 implements Supplier {
  public o63() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEthernetNetworkDiagnosticsClusterAttributeListAttributeCallback();
  }

  public o63(int i) {}
}
