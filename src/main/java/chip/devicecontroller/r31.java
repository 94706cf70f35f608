/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedAccessControlClusterEventListAttributeCallback instance; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r31 implements Supplier {
  public r31() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedAccessControlClusterEventListAttributeCallback();
  }

  public r31(int i) {}
}
