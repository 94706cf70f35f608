package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that returns a new CarbonDioxideConcentrationMeasurement event-list callback from
 * ClusterInfoMapping on every get call, so callers never share one.
 */
public final class yb0 implements Supplier {
  public yb0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedCarbonDioxideConcentrationMeasurementClusterEventListAttributeCallback();
  }

  public yb0(int i) {}
}
