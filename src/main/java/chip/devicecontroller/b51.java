/*
 * Supplies a new DelegatedOvenModeClusterOnModeAttributeCallback on every get call; both
 * constructors keep no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b51 implements Supplier<Object> {
  public b51() {}

  public b51(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedOvenModeClusterOnModeAttributeCallback();
  }
}
