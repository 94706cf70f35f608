/*
 * Supplies a new DelegatedHepaFilterMonitoringClusterEventListAttributeCallback on every get call,
 * so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class aw2 implements Supplier {
  public aw2() {}

  public aw2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedHepaFilterMonitoringClusterEventListAttributeCallback();
  }
}
