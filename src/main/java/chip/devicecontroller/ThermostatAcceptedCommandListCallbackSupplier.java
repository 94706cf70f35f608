/*
 * Each get() call builds a new Thermostat accepted-command-list attribute callback, so every
 * caller gets its own separate callback instance to use.
 */
package chip.devicecontroller;

public final class ThermostatAcceptedCommandListCallbackSupplier
  implements java.util.function.Supplier
{
  public ThermostatAcceptedCommandListCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedThermostatClusterAcceptedCommandListAttributeCallback();
  }
  
  public ThermostatAcceptedCommandListCallbackSupplier(int i)
  {
  }
}
