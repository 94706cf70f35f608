/*
 * Creates a new flow measurement MeasuredValue callback on every get call, so each caller gets its
 * own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ga0
    implements
      Supplier<Object> {
  public ga0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedFlowMeasurementClusterMeasuredValueAttributeCallback();
  }

  public ga0(int i) {}
}
