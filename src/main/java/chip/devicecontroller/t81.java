/*
 * Supplies a new DelegatedTimeSynchronizationClusterLocalTimeAttributeCallback on every get call,
 * so separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t81 implements Supplier<Object> {
  public t81() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedTimeSynchronizationClusterLocalTimeAttributeCallback();
  }

  public t81(int i) {}
}
