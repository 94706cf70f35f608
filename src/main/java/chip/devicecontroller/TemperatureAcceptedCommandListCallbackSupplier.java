/*
 * Supplies a new DelegatedTemperatureMeasurementClusterAcceptedCommandListAttributeCallback on
 * every get call; the int constructor ignores its argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class TemperatureAcceptedCommandListCallbackSupplier implements Supplier {
  public TemperatureAcceptedCommandListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedTemperatureMeasurementClusterAcceptedCommandListAttributeCallback();
  }

  public TemperatureAcceptedCommandListCallbackSupplier(int i) {}
}
