package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that returns a new FlowMeasurement event-list callback from ClusterInfoMapping on every
 * get call, so callers never share one.
 */
public final class y90 implements Supplier {
  public y90() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedFlowMeasurementClusterEventListAttributeCallback();
  }

  public y90(int i) {}
}
