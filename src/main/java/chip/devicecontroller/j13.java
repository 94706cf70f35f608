/*
 * Supplier that creates a new
 * ClusterInfoMapping.DelegatedUserLabelClusterGeneratedCommandListAttributeCallback on each get
 * call, so no instance is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class j13 implements Supplier<Object> {
  public j13() {}

  public j13(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUserLabelClusterGeneratedCommandListAttributeCallback();
  }
}
