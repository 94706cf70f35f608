/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedWiFiNetworkDiagnosticsClusterPacketUnicastRxCountAttributeCallback
 * on every get() call, typed as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class WiFiPacketUnicastRxCountSupplier implements Supplier {
  public WiFiPacketUnicastRxCountSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedWiFiNetworkDiagnosticsClusterPacketUnicastRxCountAttributeCallback();
  }

  public WiFiPacketUnicastRxCountSupplier(int i) {}
}
