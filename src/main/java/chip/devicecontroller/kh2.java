/*
 * Supplier producing a fresh
 * DelegatedIlluminanceMeasurementClusterMaxMeasuredValueAttributeCallback from each get() call; it
 * holds no state of its own.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kh2 implements Supplier {
  public kh2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIlluminanceMeasurementClusterMaxMeasuredValueAttributeCallback();
  }

  public kh2(int i) {}
}
