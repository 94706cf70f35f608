/*
 * Creates a new PM10 PeakMeasuredValue callback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gi0
    implements
      Supplier<Object> {
  public gi0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPm10ConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback();
  }

  public gi0(int i) {}
}
