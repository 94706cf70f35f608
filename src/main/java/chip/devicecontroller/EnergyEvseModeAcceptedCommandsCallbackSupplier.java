/*
 * Supplies a new Energy EVSE Mode accepted-command-list callback from ClusterInfoMapping each time
 * get is called, so callers never share one.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks for accepted commands.
public final class EnergyEvseModeAcceptedCommandsCallbackSupplier implements java.util.function.Supplier {

  public EnergyEvseModeAcceptedCommandsCallbackSupplier() {}

  /**
   * The int argument is ignored, so this matches the no-argument constructor.
   */
  public EnergyEvseModeAcceptedCommandsCallbackSupplier(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedEnergyEvseModeClusterAcceptedCommandListAttributeCallback();
  }
}
