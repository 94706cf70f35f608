/*
 * Creates a new DelegatedLowPowerClusterAttributeListAttributeCallback on every get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class za0 implements Supplier {
  public za0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLowPowerClusterAttributeListAttributeCallback();
  }

  public za0(int i) {}
}
