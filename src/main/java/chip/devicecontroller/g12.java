/*
 * Supplies a new
 * DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterAcceptedCommandListAttributeCallback
 * on every get call, so callers never share one instance; the int constructor ignores its
 * argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g12 implements Supplier {
  public g12() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping
        .DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterAcceptedCommandListAttributeCallback();
  }

  public g12(int i) {}
}
