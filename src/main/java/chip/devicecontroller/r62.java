/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedPulseWidthModulationClusterAcceptedCommandListAttributeCallback, so
 * no two callers share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r62 implements Supplier {
  public r62() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPulseWidthModulationClusterAcceptedCommandListAttributeCallback();
  }

  public r62(int i) {}
}
