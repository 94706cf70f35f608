/*
 * Each get call builds a new Rssi attribute callback for the Wi-Fi network diagnostics cluster, so
 * callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class WiFiRssiCallbackSupplier implements Supplier {
  public WiFiRssiCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedWiFiNetworkDiagnosticsClusterRssiAttributeCallback();
  }

  public WiFiRssiCallbackSupplier(int i) {}
}
