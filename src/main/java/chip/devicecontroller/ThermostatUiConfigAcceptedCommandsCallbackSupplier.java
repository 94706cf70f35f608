/*
 * Supplies a new Thermostat User Interface Configuration accepted-command-list callback from
 * ClusterInfoMapping on every get call, never reusing one.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks for accepted commands.
public final class ThermostatUiConfigAcceptedCommandsCallbackSupplier implements java.util.function.Supplier {

  public ThermostatUiConfigAcceptedCommandsCallbackSupplier() {}

  /**
   * The int argument is ignored, so this matches the no-argument constructor.
   */
  public ThermostatUiConfigAcceptedCommandsCallbackSupplier(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedThermostatUserInterfaceConfigurationClusterAcceptedCommandListAttributeCallback();
  }
}
