/*
 * Supplies a new DelegatedTemperatureMeasurementClusterEventListAttributeCallback on every get()
 * call, and because the Supplier is raw, callers receive Object and must cast the result.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class TemperatureMeasurementEventListCallbackSupplier implements Supplier {
  public TemperatureMeasurementEventListCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedTemperatureMeasurementClusterEventListAttributeCallback();
  }

  public TemperatureMeasurementEventListCallbackSupplier(int i) {}
}
