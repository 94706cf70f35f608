/*
 * Creates a new electrical power Frequency callback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ge0
    implements
      Supplier<Object> {
  public ge0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterFrequencyAttributeCallback();
  }

  public ge0(int i) {}
}
