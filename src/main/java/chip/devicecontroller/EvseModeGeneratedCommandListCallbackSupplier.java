/*
 * Supplies a new DelegatedEnergyEvseModeClusterGeneratedCommandListAttributeCallback on each get()
 * call, and because the Supplier is raw, callers receive Object and must cast.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class EvseModeGeneratedCommandListCallbackSupplier implements Supplier {
  public EvseModeGeneratedCommandListCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseModeClusterGeneratedCommandListAttributeCallback();
  }

  public EvseModeGeneratedCommandListCallbackSupplier(int i) {}
}
