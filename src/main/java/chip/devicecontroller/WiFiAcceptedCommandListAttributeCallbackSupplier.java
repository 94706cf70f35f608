/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedWiFiNetworkDiagnosticsClusterAcceptedCommandListAttributeCallback on
 * every get() call, typed as Object because Supplier is used raw, so callers cast it.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class WiFiAcceptedCommandListAttributeCallbackSupplier implements Supplier {
  public WiFiAcceptedCommandListAttributeCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedWiFiNetworkDiagnosticsClusterAcceptedCommandListAttributeCallback();
  }

  public WiFiAcceptedCommandListAttributeCallbackSupplier(int i) {}
}
