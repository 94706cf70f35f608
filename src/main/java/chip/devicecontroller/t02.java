/*
 * Supplies a new DelegatedEnergyEvseClusterAttributeListAttributeCallback on every get call, so
 * separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t02 implements Supplier<Object> {
  public t02() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseClusterAttributeListAttributeCallback();
  }

  public t02(int i) {}
}
