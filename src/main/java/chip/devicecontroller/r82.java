/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedPowerSourceClusterWiredAssessedCurrentAttributeCallback, so no two
 * callers share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r82 implements Supplier {
  public r82() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPowerSourceClusterWiredAssessedCurrentAttributeCallback();
  }

  public r82(int i) {}
}
