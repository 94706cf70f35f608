/*
 * Returns a newly created DelegatedDoorLockClusterAcceptedCommandListAttributeCallback on every
 * get call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o83 implements Supplier {
  public o83() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedDoorLockClusterAcceptedCommandListAttributeCallback();
  }

  public o83(int i) {}
}
