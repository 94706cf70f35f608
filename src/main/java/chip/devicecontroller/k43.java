/*
 * Supplier returning a new
 * ClusterInfoMapping.DelegatedContentControlClusterGeneratedCommandListAttributeCallback on every
 * get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k43
    implements Supplier {
  public k43() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedContentControlClusterGeneratedCommandListAttributeCallback();
  }

  public k43(int i) {}
}
