/*
 * Supplies a new attribute list callback for the thermostat user interface configuration cluster
 * on each get call, never reusing one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class i73
    implements Supplier {
  public i73() {}

  // The int argument is unused.
  public i73(int i) {}

  @Override
  public final Object get() {
    return new
        ClusterInfoMapping.DelegatedThermostatUserInterfaceConfigurationClusterAttributeListAttributeCallback();
  }
}
