/*
 * Supplies a new DelegatedGeneralDiagnosticsClusterEventListAttributeCallback on every get call;
 * the int constructor ignores its argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class GeneralDiagnosticsEventListCallbackSupplier implements Supplier {
  public GeneralDiagnosticsEventListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedGeneralDiagnosticsClusterEventListAttributeCallback();
  }

  public GeneralDiagnosticsEventListCallbackSupplier(int i) {}
}
