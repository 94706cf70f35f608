/*
 * Builds a fresh DelegatedThermostatClusterScheduleTypesAttributeCallback on each get call, so
 * callers never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class md1 implements Supplier {
  public md1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedThermostatClusterScheduleTypesAttributeCallback();
  }

  public md1(int i) {}
}
