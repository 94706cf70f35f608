/*
 * Returns a newly created DelegatedWiFiNetworkDiagnosticsClusterChannelNumberAttributeCallback on
 * every get call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ob3 implements Supplier {
  public ob3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedWiFiNetworkDiagnosticsClusterChannelNumberAttributeCallback();
  }

  public ob3(int i) {}
}
