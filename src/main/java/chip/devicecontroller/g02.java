/*
 * Supplies a new DelegatedEnergyEvseClusterSessionEnergyChargedAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g02 implements Supplier {
  public g02() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseClusterSessionEnergyChargedAttributeCallback();
  }

  public g02(int i) {}
}
