/*
 * Supplies a new minimum measured value attribute callback for the illuminance measurement cluster
 * every time get runs.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ih2
    implements Supplier {
  public ih2() {}

  // The int argument is unused.
  public ih2(int i) {}

  @Override
  public final Object get() {
    return new
        ClusterInfoMapping.DelegatedIlluminanceMeasurementClusterMinMeasuredValueAttributeCallback();
  }
}
