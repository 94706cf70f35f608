/*
 * Builds a fresh DelegatedThermostatClusterSetpointHoldExpiryTimestampAttributeCallback on each
 * get call, so callers never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class me1 implements Supplier {
  public me1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedThermostatClusterSetpointHoldExpiryTimestampAttributeCallback();
  }

  public me1(int i) {}
}
