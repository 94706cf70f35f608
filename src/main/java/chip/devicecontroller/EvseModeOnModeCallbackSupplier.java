/*
 * Supplies a new DelegatedEnergyEvseModeClusterOnModeAttributeCallback on every get call; the int
 * constructor ignores its argument entirely.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class EvseModeOnModeCallbackSupplier implements Supplier {
  public EvseModeOnModeCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseModeClusterOnModeAttributeCallback();
  }

  public EvseModeOnModeCallbackSupplier(int i) {}
}
