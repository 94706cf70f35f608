/*
 * Each get call creates a new event list attribute callback for the relative humidity measurement
 * cluster, and nothing is kept between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class HumidityEventListSupplier implements Supplier {
  public HumidityEventListSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedRelativeHumidityMeasurementClusterEventListAttributeCallback();
  }

  public HumidityEventListSupplier(int i) {}
}
