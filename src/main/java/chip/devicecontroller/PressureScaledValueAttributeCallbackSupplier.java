/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedPressureMeasurementClusterScaledValueAttributeCallback on every
 * get() call, typed as Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class PressureScaledValueAttributeCallbackSupplier implements Supplier {
  public PressureScaledValueAttributeCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedPressureMeasurementClusterScaledValueAttributeCallback();
  }

  public PressureScaledValueAttributeCallbackSupplier(int i) {}
}
