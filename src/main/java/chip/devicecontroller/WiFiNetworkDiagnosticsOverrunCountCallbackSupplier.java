/*
 * Each get() call builds a new Wi-Fi Network Diagnostics overrun-count attribute callback, so
 * every caller gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class WiFiNetworkDiagnosticsOverrunCountCallbackSupplier
  implements java.util.function.Supplier
{
  public WiFiNetworkDiagnosticsOverrunCountCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedWiFiNetworkDiagnosticsClusterOverrunCountAttributeCallback();
  }
  
  public WiFiNetworkDiagnosticsOverrunCountCallbackSupplier(int i)
  {
  }
}
