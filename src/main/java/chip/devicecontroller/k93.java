/*
 * Supplier that builds a new DelegatedDoorLockClusterEventListAttributeCallback for every get()
 * call rather than reusing one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k93 implements Supplier {
  public k93() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedDoorLockClusterEventListAttributeCallback();
  }

  public k93(int i) {}
}
