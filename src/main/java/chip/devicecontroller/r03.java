/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedRvcCleanModeClusterSupportedModesAttributeCallback, so no two
 * callers share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r03 implements Supplier {
  public r03() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedRvcCleanModeClusterSupportedModesAttributeCallback();
  }

  public r03(int i) {}
}
