/*
 * Returns a newly created DelegatedFlowMeasurementClusterGeneratedCommandListAttributeCallback on
 * every get call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class oa0 implements Supplier {
  public oa0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedFlowMeasurementClusterGeneratedCommandListAttributeCallback();
  }

  public oa0(int i) {}
}
