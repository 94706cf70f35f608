/*
 * Builds a fresh DelegatedElectricalPowerMeasurementClusterHarmonicPhasesAttributeCallback on each
 * get call, so callers never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class me0 implements Supplier {
  public me0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterHarmonicPhasesAttributeCallback();
  }

  public me0(int i) {}
}
