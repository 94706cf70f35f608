/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedSoftwareDiagnosticsClusterAttributeListAttributeCallback on every
 * get call, so each caller gets its own callback object rather than a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class SoftwareDiagnosticsAttributeListSupplier implements Supplier {
  public SoftwareDiagnosticsAttributeListSupplier() {}

  public SoftwareDiagnosticsAttributeListSupplier(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedSoftwareDiagnosticsClusterAttributeListAttributeCallback();
  }
}
