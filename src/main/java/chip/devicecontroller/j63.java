/*
 * Supplier that creates a new
 * ClusterInfoMapping.DelegatedEthernetNetworkDiagnosticsClusterAcceptedCommandListAttributeCallback
 * on each get call, so no instance is ever shared between callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class j63 implements Supplier<Object> {
  public j63() {}

  public j63(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEthernetNetworkDiagnosticsClusterAcceptedCommandListAttributeCallback();
  }
}
