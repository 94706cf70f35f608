/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedTemperatureMeasurementClusterAttributeListAttributeCallback, so no
 * two callers share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r80 implements Supplier {
  public r80() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedTemperatureMeasurementClusterAttributeListAttributeCallback();
  }

  public r80(int i) {}
}
