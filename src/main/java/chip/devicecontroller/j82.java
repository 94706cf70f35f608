/*
 * Supplier that creates a new
 * ClusterInfoMapping.DelegatedRvcRunModeClusterAcceptedCommandListAttributeCallback on each get
 * call, so no instance is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class j82 implements Supplier<Object> {
  public j82() {}

  public j82(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedRvcRunModeClusterAcceptedCommandListAttributeCallback();
  }
}
