/*
 * Supplies a new DelegatedTimeSynchronizationClusterEventListAttributeCallback on every get call;
 * the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class bg1 implements Supplier<Object> {
  public bg1() {}

  public bg1(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedTimeSynchronizationClusterEventListAttributeCallback();
  }
}
