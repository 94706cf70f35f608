package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that returns a new ElectricalPowerMeasurement event-list callback from
 * ClusterInfoMapping on every get call, so callers never share one.
 */
public final class ye0 implements Supplier {
  public ye0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedElectricalPowerMeasurementClusterEventListAttributeCallback();
  }

  public ye0(int i) {}
}
