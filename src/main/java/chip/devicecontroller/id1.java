/*
 * Supplies a new generated command list attribute callback for the relative humidity measurement
 * cluster every time get runs.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class id1
    implements Supplier {
  public id1() {}

  // The int argument is unused.
  public id1(int i) {}

  @Override
  public final Object get() {
    return new
        ClusterInfoMapping.DelegatedRelativeHumidityMeasurementClusterGeneratedCommandListAttributeCallback();
  }
}
