/*
 * Supplier that creates a new
 * ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterEventListAttributeCallback on
 * each get call, so no instance is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jc3 implements Supplier<Object> {
  public jc3() {}

  public jc3(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterEventListAttributeCallback();
  }
}
