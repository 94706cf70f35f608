/*
 * Supplies a fresh generated command list callback for the general diagnostics cluster each time
 * get is called.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class i83
    implements Supplier {
  public i83() {}

  // The int argument is unused.
  public i83(int i) {}

  @Override
  public final Object get() {
    return new
        ClusterInfoMapping.DelegatedGeneralDiagnosticsClusterGeneratedCommandListAttributeCallback();
  }
}
