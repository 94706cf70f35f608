/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMaxConstPressureAttributeCallback,
 * so no two callers share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class qy1 implements Supplier {
  public qy1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMaxConstPressureAttributeCallback();
  }

  public qy1(int i) {}
}
