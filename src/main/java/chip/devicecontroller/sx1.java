/*
 * Supplies a new
 * DelegatedPumpConfigurationAndControlClusterLifetimeEnergyConsumedAttributeCallback on every get
 * call, so separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class sx1 implements Supplier<Object> {
  public sx1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterLifetimeEnergyConsumedAttributeCallback();
  }

  public sx1(int i) {}
}
