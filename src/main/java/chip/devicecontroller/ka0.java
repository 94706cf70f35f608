/*
 * Supplier producing a new DelegatedFlowMeasurementClusterMaxMeasuredValueAttributeCallback on
 * each get() call, so each caller gets a distinct callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ka0 implements Supplier {
  public ka0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedFlowMeasurementClusterMaxMeasuredValueAttributeCallback();
  }

  public ka0(int i) {}
}
