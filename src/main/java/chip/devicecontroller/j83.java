/*
 * Supplier that creates a new
 * ClusterInfoMapping.DelegatedGeneralDiagnosticsClusterNetworkInterfacesAttributeCallback on each
 * get call, so no instance is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class j83 implements Supplier<Object> {
  public j83() {}

  public j83(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedGeneralDiagnosticsClusterNetworkInterfacesAttributeCallback();
  }
}
