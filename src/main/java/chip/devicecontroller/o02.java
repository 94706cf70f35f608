/*
 * Supplier returning a new DelegatedWiFiNetworkDiagnosticsClusterEventListAttributeCallback on
 * every get(), with no cached instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o02 implements Supplier
{
  public o02() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedWiFiNetworkDiagnosticsClusterEventListAttributeCallback();
  }

  public o02(int i) {}
}
