/*
 * Supplies a new Thermostat attribute-list callback from ClusterInfoMapping on every get call,
 * never reusing one.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks for attribute list.
public final class ThermostatAttributeListCallbackSupplier implements java.util.function.Supplier {

  public ThermostatAttributeListCallbackSupplier() {}

  /**
   * The int argument is ignored, so this matches the no-argument constructor.
   */
  public ThermostatAttributeListCallbackSupplier(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedThermostatClusterAttributeListAttributeCallback();
  }
}
