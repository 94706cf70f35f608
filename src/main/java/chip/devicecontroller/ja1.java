/*
 * Supplier that creates a new
 * ClusterInfoMapping.DelegatedOperationalStateClusterGeneratedCommandListAttributeCallback on each
 * get call, so no instance is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ja1 implements Supplier<Object> {
  public ja1() {}

  public ja1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOperationalStateClusterGeneratedCommandListAttributeCallback();
  }
}
