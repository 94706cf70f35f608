/*
 * Supplies a fresh minimum measured value attribute callback for the flow measurement cluster on
 * each get call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ia0
    implements Supplier {
  public ia0() {}

  // The int argument is unused.
  public ia0(int i) {}

  @Override
  public final Object get() {
    return new
        ClusterInfoMapping.DelegatedFlowMeasurementClusterMinMeasuredValueAttributeCallback();
  }
}
