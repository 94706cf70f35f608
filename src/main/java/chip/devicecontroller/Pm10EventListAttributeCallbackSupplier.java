/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedPm10ConcentrationMeasurementClusterEventListAttributeCallback on
 * every get() call, typed as Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class Pm10EventListAttributeCallbackSupplier implements Supplier {
  public Pm10EventListAttributeCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedPm10ConcentrationMeasurementClusterEventListAttributeCallback();
  }

  public Pm10EventListAttributeCallbackSupplier(int i) {}
}
