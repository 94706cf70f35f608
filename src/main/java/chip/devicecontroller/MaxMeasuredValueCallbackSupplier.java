/*
 * Each get call returns a new max measured value attribute callback for the ozone concentration
 * measurement cluster, and no instance is reused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class MaxMeasuredValueCallbackSupplier implements Supplier {
  public MaxMeasuredValueCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedOzoneConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback();
  }

  public MaxMeasuredValueCallbackSupplier(int i) {}
}
