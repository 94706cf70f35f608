/*
 * Returns a new delegated callback for the refrigerator and temperature controlled cabinet mode
 * cluster's attribute list attribute on each get call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class RefrigeratorModeAttributeListCallbackSupplier
    implements Supplier<Object> {
  public RefrigeratorModeAttributeListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterAttributeListAttributeCallback();
  }

  public RefrigeratorModeAttributeListCallbackSupplier(int i) {}
}
