/*
 * Supplier returning a new
 * ClusterInfoMapping.DelegatedEnergyEvseClusterGeneratedCommandListAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k02
    implements Supplier {
  public k02() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseClusterGeneratedCommandListAttributeCallback();
  }

  public k02(int i) {}
}
