/*
 * Supplies a new
 * DelegatedActivatedCarbonFilterMonitoringClusterAcceptedCommandListAttributeCallback on every get
 * call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class aq2 implements Supplier {
  public aq2() {}

  public aq2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedActivatedCarbonFilterMonitoringClusterAcceptedCommandListAttributeCallback();
  }
}
