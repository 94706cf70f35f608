/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedContentControlClusterAttributeListAttributeCallback, so no two
 * callers share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r43 implements Supplier {
  public r43() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedContentControlClusterAttributeListAttributeCallback();
  }

  public r43(int i) {}
}
