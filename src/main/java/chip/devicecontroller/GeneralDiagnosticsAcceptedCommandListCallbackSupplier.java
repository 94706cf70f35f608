/*
 * Produces a new delegated callback for the general diagnostics accepted command list attribute
 * whenever get is called; the result is typed as Object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class GeneralDiagnosticsAcceptedCommandListCallbackSupplier
    implements Supplier<Object> {
  public GeneralDiagnosticsAcceptedCommandListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedGeneralDiagnosticsClusterAcceptedCommandListAttributeCallback();
  }

  public GeneralDiagnosticsAcceptedCommandListCallbackSupplier(int i) {}
}
