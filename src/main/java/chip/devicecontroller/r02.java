/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedEnergyEvseClusterEventListAttributeCallback instance; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r02 implements Supplier {
  public r02() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseClusterEventListAttributeCallback();
  }

  public r02(int i) {}
}
