/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMaxSpeedAttributeCallback, so no
 * two callers share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class qx1 implements Supplier {
  public qx1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMaxSpeedAttributeCallback();
  }

  public qx1(int i) {}
}
