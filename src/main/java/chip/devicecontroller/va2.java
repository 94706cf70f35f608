/*
 * Supplier that builds a new DelegatedPowerSourceClusterBatChargingCurrentAttributeCallback on
 * every get call, so no instance is cached or shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class va2 implements Supplier<Object> {
  public va2() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedPowerSourceClusterBatChargingCurrentAttributeCallback();
  }

  // The argument is ignored.
  public va2(int ignored) {}
}
