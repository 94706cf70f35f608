/*
 * Creates a new scenes management GeneratedCommandList callback on every get call, so each caller
 * gets its own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gd0
    implements
      Supplier<Object> {
  public gd0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedScenesManagementClusterGeneratedCommandListAttributeCallback();
  }

  public gd0(int i) {}
}
