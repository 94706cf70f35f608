/*
 * Returns a newly created DelegatedThermostatClusterSetpointChangeAmountAttributeCallback on every
 * get call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class oh1 implements Supplier {
  public oh1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedThermostatClusterSetpointChangeAmountAttributeCallback();
  }

  public oh1(int i) {}
}
