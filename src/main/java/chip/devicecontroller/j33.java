/*
 * Supplier that creates a new
 * ClusterInfoMapping.DelegatedOvenCavityOperationalStateClusterEventListAttributeCallback on each
 * get call, so no instance is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class j33 implements Supplier<Object> {
  public j33() {}

  public j33(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOvenCavityOperationalStateClusterEventListAttributeCallback();
  }
}
