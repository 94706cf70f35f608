/*
 * Supplier that returns a new DelegatedPowerSourceClusterAttributeListAttributeCallback for each
 * get() call, so separate calls never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kb2 implements Supplier {
  public kb2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPowerSourceClusterAttributeListAttributeCallback();
  }

  public kb2(int i) {}
}
