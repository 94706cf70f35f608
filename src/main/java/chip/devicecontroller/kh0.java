/*
 * Supplier that creates a new
 * DelegatedPm10ConcentrationMeasurementClusterMeasuredValueAttributeCallback on each get() call,
 * so callers never receive a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kh0 implements Supplier {
  public kh0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPm10ConcentrationMeasurementClusterMeasuredValueAttributeCallback();
  }

  public kh0(int i) {}
}
