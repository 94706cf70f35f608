/*
 * Each get call builds a new active power attribute callback, so no two callers share one
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ActivePowerCallbackSupplier implements Supplier {
  public ActivePowerCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedElectricalPowerMeasurementClusterActivePowerAttributeCallback();
  }

  public ActivePowerCallbackSupplier(int i) {}
}
