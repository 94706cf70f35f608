/*
 * Builds a fresh DelegatedEthernetNetworkDiagnosticsClusterEventListAttributeCallback on each get
 * call, so no two callers share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class m63 implements Supplier {
  public m63() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEthernetNetworkDiagnosticsClusterEventListAttributeCallback();
  }

  public m63(int i) {}
}
