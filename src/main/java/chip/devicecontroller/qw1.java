/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMinConstFlowAttributeCallback, so
 * no two callers share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class qw1 implements Supplier {
  public qw1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMinConstFlowAttributeCallback();
  }

  public qw1(int i) {}
}
