/*
 * Creates a new DelegatedGeneralDiagnosticsClusterActiveHardwareFaultsAttributeCallback on every
 * get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z73 implements Supplier {
  public z73() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedGeneralDiagnosticsClusterActiveHardwareFaultsAttributeCallback();
  }

  public z73(int i) {}
}
