/*
 * Builds a fresh DelegatedValveConfigurationAndControlClusterAttributeListAttributeCallback on
 * each get call, so callers never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class mc3 implements Supplier {
  public mc3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterAttributeListAttributeCallback();
  }

  public mc3(int i) {}
}
